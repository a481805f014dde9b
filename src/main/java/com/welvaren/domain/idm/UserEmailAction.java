/*
 * Maps USER_EMAIL_ACTION rows that have only a key column, so the entity carries nothing but its
 * identity.
 */
package com.welvaren.domain.idm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * An email action of a user, known by its generated id.
 */
@Entity
@Table(name = "USER_EMAIL_ACTION")
public class UserEmailAction {

    /**
     * Null on a new object until the provider assigns it through the named generator class at
     * persist time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "userEmailActionIdGenerator")
    @GenericGenerator(name = "userEmailActionIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
