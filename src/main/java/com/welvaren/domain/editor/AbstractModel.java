/*
 * Gives model entities that extend it a generated key and a lazy link to their creating user,
 * mapped into each subclass's own table.
 */
package com.welvaren.domain.editor;

import com.welvaren.domain.idm.User;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * Base of the model entities: the id from the shared IdGenerator and the creating user.
 */
@MappedSuperclass
public abstract class AbstractModel {

    /**
     * Each subclass table gets its own counter row in ID_GENERATOR, so two model types can hold
     * the same id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "modelIdGenerator")
    @GenericGenerator(name = "modelIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Lazy: touching the user outside an open persistence context can throw
     * LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "created_by")
    private User createdBy;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public User getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(User createdBy) {
        this.createdBy = createdBy;
    }
}
