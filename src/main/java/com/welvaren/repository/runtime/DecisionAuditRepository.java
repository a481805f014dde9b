/*
 * Derived queries for DecisionAudit records by execution point, by process instance, or by
 * decision key within a DMN deployment.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.DecisionAudit;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DecisionAuditRepository extends JpaRepository<DecisionAudit, Long> {

    /**
     * Single result: null when none match, an exception when several do.
     */
    DecisionAudit findByActivityIdAndExecutionIdAndDecisionKey(String activityId, String executionId, String decisionKey);

    List<DecisionAudit> findByProcessInstanceId(String processInstanceId);

    List<DecisionAudit> findByDecisionKeyAndDmnDeploymentId(String decisionKey, Long dmnDeploymentId);

}
