/*
 * Records one decision run by five references: the activity, execution and process instance by
 * string ids, the decision key, and the deployment by a numeric id. All of them are plain columns
 * with no mapped relations. Writing an audit therefore needs no other entity loaded, and nothing
 * in this class checks that the references agree with each other.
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
 * Audit of one decision table execution.
 */
@Entity
@Table(name = "DECISION_AUDIT")
public class DecisionAudit {

    /**
     * Assigned at persist time through the named generator class, and null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "decisionAuditIdGenerator")
    @GenericGenerator(name = "decisionAuditIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * The three engine references are strings, while dmnDeploymentId is a Long. Queries must match
     * each column with its own type.
     */
    @Column(name = "activity_id")
    private String activityId;

    @Column(name = "execution_id")
    private String executionId;

    @Column(name = "decision_key")
    private String decisionKey;

    @Column(name = "process_instance_id")
    private String processInstanceId;

    /**
     * This numeric id has no mapped relation, so loading an audit loads no deployment.
     */
    @Column(name = "dmn_deployment_id")
    private Long dmnDeploymentId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getExecutionId() {
        return executionId;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public String getDecisionKey() {
        return decisionKey;
    }

    public void setDecisionKey(String decisionKey) {
        this.decisionKey = decisionKey;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public Long getDmnDeploymentId() {
        return dmnDeploymentId;
    }

    public void setDmnDeploymentId(Long dmnDeploymentId) {
        this.dmnDeploymentId = dmnDeploymentId;
    }
}
