/*
 * Maps RUNTIME_DATA_MODEL rows that point at an app deployment and an app definition through plain
 * numeric ids, not through joins like those in RuntimeAppGroup.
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
 * A data model of a deployed app.
 */
@Entity
@Table(name = "RUNTIME_DATA_MODEL")
public class RuntimeDataModel {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "runtimeDataModelIdGenerator")
    @GenericGenerator(name = "runtimeDataModelIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * The two ids are stored independently of each other. Nothing here checks that the deployment
     * belongs to the definition.
     */
    @Column(name = "app_deployment_id")
    private Long appDeploymentId;

    /**
     * Unlike RuntimeAppGroup's joined appDefinition field, this holds the raw id, so loading a
     * data model loads no definition.
     */
    @Column(name = "app_definition_id")
    private Long appDefinitionId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAppDeploymentId() {
        return appDeploymentId;
    }

    public void setAppDeploymentId(Long appDeploymentId) {
        this.appDeploymentId = appDeploymentId;
    }

    public Long getAppDefinitionId() {
        return appDefinitionId;
    }

    public void setAppDefinitionId(Long appDefinitionId) {
        this.appDefinitionId = appDefinitionId;
    }
}
