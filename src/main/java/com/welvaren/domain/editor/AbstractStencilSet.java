/*
 * Holds the name, description and type columns that each stencil set entity repeats in its own
 * table; the class has no table of its own.
 */
package com.welvaren.domain.editor;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * Fields shared by a stencil set and its history snapshots; each subclass maps its own id.
 */
@MappedSuperclass
public abstract class AbstractStencilSet {

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    /**
     * Boxed, so rows with a null stencil_type load as null instead of failing.
     */
    @Column(name = "stencil_type")
    private Integer stencilType;

    /**
     * Declared here so code holding the base type can read the key without knowing which subclass
     * it has.
     */
    public abstract Long getId();

    public abstract void setId(Long id);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStencilType() {
        return stencilType;
    }

    public void setStencilType(Integer stencilType) {
        this.stencilType = stencilType;
    }
}
