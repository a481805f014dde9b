/*
 * Reads a tenant's basic-auth endpoint credentials, with or without rows marked deleted, and
 * bulk-deletes all of a tenant's rows under activitiTransactionManager.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.EndpointBasicAuth;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface EndpointBasicAuthRepository extends JpaRepository<EndpointBasicAuth, Long> {

    /**
     * Rows with a deleted value set are left out.
     */
    @Query("from EndpointBasicAuth where tenantId = :tenantId and deleted is null")
    List<EndpointBasicAuth> findByTenantId(@Param("tenantId") Long tenantId);

    @Query("from EndpointBasicAuth where tenantId = :tenantId")
    List<EndpointBasicAuth> findByTenantIdIncludeDeleted(@Param("tenantId") Long tenantId);

    /**
     * Physically removes all of the tenant's rows, including rows marked deleted.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query("delete from EndpointBasicAuth u where u.tenantId = :tenantId")
    void deleteByTenantId(@Param("tenantId") Long tenantId);
}
