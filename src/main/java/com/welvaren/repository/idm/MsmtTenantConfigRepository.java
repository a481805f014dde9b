/*
 * Reads and bulk-deletes the per-tenant configuration row that is keyed by tenant id.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.MsMtTenantConfig;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MsmtTenantConfigRepository extends JpaRepository <MsMtTenantConfig, Long> {

    /**
     * Returns null when the tenant has no row. The query throws if the tenant has several rows.
     */
    public MsMtTenantConfig findByTenantId(Long tenantId);

    /**
     * A bulk delete, so entities already loaded in the persistence context are not updated.
     */
    @Modifying
    @Query("delete from MsMtTenantConfig tc where tc.tenantId = :tenantId")
    void deleteByTenantId(@Param("tenantId") Long tenantId);
}
