/*
 * Maps MODEL_COMMENT rows, each tied to a model by model_id and to a user by user_id, with its key
 * from ID_GENERATOR.
 */
package com.welvaren.domain.editor;

import com.welvaren.domain.idm.User;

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
 * A comment on a model; the user is optional.
 */
@Entity
@Table(name = "MODEL_COMMENT")
public class ModelComment {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "modelCommentIdGenerator")
    @GenericGenerator(name = "modelCommentIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Lazy, so loading a comment fetches only the model's id until the model is touched inside an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "model_id")
    private Model model;

    /**
     * Also lazy; a comment saved with a null user gets a null user_id, and getUser returns null
     * after reload.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id")
    private User user;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
