package com.welvaren.domain.editor;

import javax.persistence.MappedSuperclass;

/**
 * Base of the script file entities; each subclass maps its own id.
 */
@MappedSuperclass
public abstract class AbstractScriptFile {

    /**
     * Each subclass maps the id column and its generator itself.
     */
    public abstract Long getId();

    public abstract void setId(Long id);
}
