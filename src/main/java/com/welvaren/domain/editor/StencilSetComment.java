/*
 * Stores one comment on a stencil set: who wrote it, which set it belongs to, the message text and
 * when it was posted. Both links are lazy many-to-one associations, so the user and the set are
 * loaded only on first access, and each link is marked for the second-level cache.
 */
package com.welvaren.domain.editor;

import com.welvaren.domain.idm.User;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "STENCIL_SET_COMMENT")
public class StencilSetComment {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "stencilCommentIdGenerator")
    @GenericGenerator(name = "stencilCommentIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Left out of Jackson JSON output, so a serialized comment carries no user data; optional, so
     * a comment may be saved with no user.
     */
    @JsonIgnore
    @ManyToOne(optional = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id")
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    private User user;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "stencil_set_id")
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    private StencilSet stencilSet;

    /**
     * The column holds up to 4000 characters; the entity itself does not trim or check longer
     * text.
     */
    @Column(name = "message", length = 4000)
    private String message;

    /**
     * Stored as a full timestamp, date and time; nothing here sets it, so callers must supply it
     * through setCommentDate.
     */
    @Column(name = "comment_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date commentDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public StencilSet getStencilSet() {
        return stencilSet;
    }

    public void setStencilSet(StencilSet stencilSet) {
        this.stencilSet = stencilSet;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCommentDate(Date commentDate) {
        this.commentDate = commentDate;
    }

    public Date getCommentDate() {
        return commentDate;
    }
}
