/*
 * Maps MODEL_SHARE_INFO rows, each pointing at one model through model_id, with its key from
 * ID_GENERATOR.
 */
package com.welvaren.domain.editor;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Share of a model; it owns the "model" link that Model.shares reads.
 */
@Entity
@Table(name = "MODEL_SHARE_INFO")
public class ModelShareInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "modelShareInfoIdGenerator")
    @GenericGenerator(name = "modelShareInfoIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Lazy; model_id is written only from this field, so a share is linked to its model through
     * setModel.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "model_id")
    private Model model;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Model getModel() {
        return model;
    }

    /**
     * On a managed share the new model_id is written at the next flush.
     */
    public void setModel(Model model) {
        this.model = model;
    }
}
