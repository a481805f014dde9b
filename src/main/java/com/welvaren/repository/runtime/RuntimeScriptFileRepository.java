/*
 * Script files keyed by tenant and script type. A null tenant marks a tenant-less set that has its
 * own finder and delete.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.RuntimeScriptFile;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface RuntimeScriptFileRepository extends JpaRepository<RuntimeScriptFile, Long> {

    List<RuntimeScriptFile> findByTenantId(Long tenantId);

    List<RuntimeScriptFile> findByTenantIdAndScriptType(Long tenantId, Integer scriptType);

    /**
     * Selects the tenant-less scripts of one type.
     */
    List<RuntimeScriptFile> findByTenantIdIsNullAndScriptType(Integer scriptType);

    /**
     * A non-zero count means that version already exists for the tenant and type.
     */
    Long countByTenantIdAndScriptTypeAndVersion(Long tenantId, Integer scriptType, Long version);

    /**
     * In JPQL, equality with null never matches, so a null tenantId deletes nothing;
     * deleteInBatchByScriptTypeAndTenantIdIsNull covers that case.
     */
    @Modifying
    @Query("delete from RuntimeScriptFile scriptFile where scriptFile.scriptType = :scriptType and scriptFile.tenantId = :tenantId")
    void deleteInBatchByScriptTypeAndTenantId(@Param("scriptType") Integer scriptType, @Param("tenantId") Long tenantId);

    @Modifying
    @Query("delete from RuntimeScriptFile scriptFile where scriptFile.scriptType = :scriptType and scriptFile.tenantId is null")
    void deleteInBatchByScriptTypeAndTenantIdIsNull(@Param("scriptType") Integer scriptType);
}
