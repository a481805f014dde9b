/*
 * Links identity groups to runtime app definitions through RuntimeAppGroup rows.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.idm.Group;
import com.welvaren.domain.runtime.RuntimeAppDefinition;
import com.welvaren.domain.runtime.RuntimeAppGroup;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface RuntimeAppGroupRepository extends JpaRepository<RuntimeAppGroup, Long>{

    RuntimeAppGroup findByGroupAndAppDefinition(Group group, RuntimeAppDefinition appDefinition);

    /**
     * Same lookup as findByGroupAndAppDefinition but takes only the app id, so no loaded
     * definition is needed.
     */
    @Query("select app from RuntimeAppGroup app where app.group = :group and app.appDefinition.id = :appId")
    RuntimeAppGroup findByGroupAndAppDefinitionId(@Param("group") Group group, @Param("appId") Long appId);

    List<RuntimeAppGroup> findByAppDefinition(RuntimeAppDefinition appDefinition);

    /**
     * Returns the linked definitions themselves rather than the link rows.
     */
    @Query("select app.appDefinition from RuntimeAppGroup app where app.group = :group")
    List<RuntimeAppDefinition> findAppDefinitionByGroup(@Param("group") Group group);

    @Modifying
    @Query("delete from RuntimeAppGroup app where app.appDefinition.id = :appId")
    public void deleteByAppId(@Param("appId") Long appId);

}
