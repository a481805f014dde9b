/*
 * Reads a tenant's endpoint entries and treats a row whose deleted value is set as removed, except
 * in the IncludeDeleted query. It can also physically delete all of a tenant's rows in bulk, under
 * the activitiTransactionManager transaction.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.integration.AlfrescoEndpoint;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface AlfrescoEndpointRepository extends JpaRepository<AlfrescoEndpoint, Long> {

    @Query("from AlfrescoEndpoint where tenantId = :tenantId and deleted is null")
    List<AlfrescoEndpoint> findByTenantId(@Param("tenantId") Long tenantId);

    /**
     * Returns null when the id belongs to another tenant or the row is marked deleted. Checking
     * the tenant stops an id alone from reaching another tenant's entry.
     */
    @Query("from AlfrescoEndpoint where id = :id and tenantId = :tenantId and deleted is null ")
    AlfrescoEndpoint findActiveRepository(@Param("id") Long id, @Param("tenantId") Long tenantId);

    /**
     * Marked-deleted rows are included here as well.
     */
    @Query("from AlfrescoEndpoint where tenantId = :tenantId")
    List<AlfrescoEndpoint> findByTenantIdIncludeDeleted(@Param("tenantId") Long tenantId);

    /**
     * Only live entries that have a secret set are returned.
     */
    @Query("from AlfrescoEndpoint where tenantId = :tenantId and deleted is null and secret is not null")
    List<AlfrescoEndpoint> findWithSecretByTenantId(@Param("tenantId") Long tenantId);

    /**
     * Physically removes every row of the tenant, including rows already marked deleted.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query("delete from AlfrescoEndpoint u where u.tenantId = :tenantId")
    void deleteByTenantId(@Param("tenantId") Long tenantId);
}
