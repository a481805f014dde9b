/*
 * Maps a user key to a tenant and bulk-deletes every mapping of a tenant.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.MsmtUserToTenantMapping;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MsmtUserToTenantMappingRepository extends JpaRepository <MsmtUserToTenantMapping, Long> {

    /**
     * Returns null for an unknown key and throws if the key is mapped more than once.
     */
    MsmtUserToTenantMapping findByUserKey(final String userKey);
    /**
     * Removes every mapping of the tenant in a single statement.
     */
    @Modifying
    @Query("delete from MsmtUserToTenantMapping uttm where uttm.tenantId = :tenantId")
    void deleteByTenantId(@Param("tenantId") Long tenantId);
}
