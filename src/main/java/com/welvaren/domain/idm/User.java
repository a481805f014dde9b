/*
 * Maps IDM_USER rows to a generated key and a status; this is the entity that groups, tokens and
 * shares point to.
 */
package com.welvaren.domain.idm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A user; only active users count as sharers.
 */
@Entity
@Table(name = "IDM_USER")
public class User {

    /**
     * Counted in the IDM_USER row of ID_GENERATOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "userIdGenerator")
    @GenericGenerator(name = "userIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Stored as the constant's name, so reordering UserStatus is harmless but renaming a constant
     * makes rows with the old name fail to load.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "status")
    private UserStatus status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserStatus getStatus() {
        return status;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }
}
