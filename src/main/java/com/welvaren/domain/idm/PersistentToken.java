/*
 * Maps PERSISTENT_TOKEN rows that tie a string key to a user and a timestamp.
 */
package com.welvaren.domain.idm;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A remember-me token of a user, keyed by its series string.
 */
@Entity
@Table(name = "PERSISTENT_TOKEN")
public class PersistentToken {

    /**
     * No generator: the caller must set the id before persisting, and Hibernate rejects a token
     * whose id is null.
     */
    @Id
    @Column(name = "id")
    private String id;

    /**
     * Eager by JPA default, so loading a token loads its user too.
     */
    @ManyToOne
    @JoinColumn(name = "user_id")
    private User user;

    /**
     * TIMESTAMP keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "token_date")
    private Date tokenDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Date getTokenDate() {
        return tokenDate;
    }

    public void setTokenDate(Date tokenDate) {
        this.tokenDate = tokenDate;
    }
}
