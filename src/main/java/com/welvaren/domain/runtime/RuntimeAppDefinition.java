/*
 * Maps RUNTIME_APP_DEFINITION rows by id only. It is the target that RuntimeAppGroup joins to
 * through its app_definition_id column.
 */
package com.welvaren.domain.runtime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A deployed app, known by its generated id.
 */
@Entity
@Table(name = "RUNTIME_APP_DEFINITION")
public class RuntimeAppDefinition {

    /**
     * Generated at persist time by the named generator class. This is the value that joining rows
     * store in app_definition_id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "runtimeAppDefinitionIdGenerator")
    @GenericGenerator(name = "runtimeAppDefinitionIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
