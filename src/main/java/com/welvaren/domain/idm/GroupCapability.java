/*
 * Maps CAPABILITY rows to a bare name with a generated key; groups own the links to them.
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
 * A named capability, one row per name, linked to groups through GROUP_CAPABILITY.
 */
@Entity
@Table(name = "CAPABILITY")
public class GroupCapability {

    /**
     * Counted in the CAPABILITY row of ID_GENERATOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "groupCapabilityIdGenerator")
    @GenericGenerator(name = "groupCapabilityIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * The mapping declares no unique constraint, so one name per row is kept only by the code that
     * creates capabilities.
     */
    @Column(name = "name")
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
