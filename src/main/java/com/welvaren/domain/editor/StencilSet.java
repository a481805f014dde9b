/*
 * Maps STENCIL_SET rows, adding a generated key to the name, description and type from
 * AbstractStencilSet.
 */
package com.welvaren.domain.editor;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A stencil set, with the fields of AbstractStencilSet.
 */
@Entity
@Table(name = "STENCIL_SET")
public class StencilSet extends AbstractStencilSet {

    /**
     * Counted in the STENCIL_SET row of ID_GENERATOR; StencilSetShareInfo refers to a set through
     * this value in its stencil_set_id column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "stencilSetIdGenerator")
    @GenericGenerator(name = "stencilSetIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
