/*
 * Links a group to a deployed app through two many-to-one joins, so a loaded row holds a Group
 * object and a RuntimeAppDefinition object rather than bare ids. Each grant is its own row with a
 * generated id. The mapping declares no rule against a second row for the same group and app.
 */
package com.welvaren.domain.runtime;

import com.welvaren.domain.idm.Group;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Gives a group access to a deployed app.
 */
@Entity
@Table(name = "RUNTIME_APP_GROUP")
public class RuntimeAppGroup {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "runtimeAppGroupIdGenerator")
    @GenericGenerator(name = "runtimeAppGroupIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * JPA fetches many-to-one ends eagerly unless told otherwise, so reading a grant also reads
     * its group and its app definition.
     */
    @ManyToOne
    @JoinColumn(name = "group_id")
    private Group group;

    @ManyToOne
    @JoinColumn(name = "app_definition_id")
    private RuntimeAppDefinition appDefinition;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public RuntimeAppDefinition getAppDefinition() {
        return appDefinition;
    }

    public void setAppDefinition(RuntimeAppDefinition appDefinition) {
        this.appDefinition = appDefinition;
    }
}
