/*
 * Maps the LICENSE table to an entity whose only state is its generated key.
 */
package com.welvaren.domain.common;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A licence row, known by its generated id.
 */
@Entity
@Table(name = "LICENSE")
public class License {

    /**
     * Filled from the LICENSE row of ID_GENERATOR on first persist; setting it by hand on a new
     * instance makes Hibernate's persist treat the entity as detached and refuse it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "licenseIdGenerator")
    @GenericGenerator(name = "licenseIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
