/*
 * Reads RuntimeDataModel rows by app deployment and bulk-deletes them by app definition.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.RuntimeDataModel;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface RuntimeDataModelRepository extends JpaRepository<RuntimeDataModel, Long> {

    List<RuntimeDataModel> findByAppDeploymentId(Long appDeploymentId);

    /**
     * Filters on appDefinitionId rather than the deployment id, so it removes the models of every
     * deployment of that app in one JPQL statement.
     */
    @Modifying
    @Query("delete from RuntimeDataModel r where r.appDefinitionId = :appId")
    void deleteInBatchByAppId(@Param("appId") Long appId);

}
