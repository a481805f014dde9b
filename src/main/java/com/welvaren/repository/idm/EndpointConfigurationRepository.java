/*
 * Reads a tenant's live endpoint configurations, finds one by name, and bulk-deletes every
 * configuration of a tenant under activitiTransactionManager.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.EndpointConfiguration;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring Data JPA repository for the Endpoint configurations.
 */
public interface EndpointConfigurationRepository extends JpaRepository<EndpointConfiguration, Long> {

    @Query("from EndpointConfiguration where tenantId = :tenantId and deleted is null")
    List<EndpointConfiguration> findByTenantId(@Param("tenantId") Long tenantId);

    /**
     * Physically removes all of the tenant's rows, including rows whose deleted value is set.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query("delete from EndpointConfiguration u where u.tenantId = :tenantId")
    void deleteByTenantId(@Param("tenantId") Long tenantId);
    
    /**
     * Matches on name alone across all tenants, including deleted rows. It returns null for no
     * match and throws when several rows share the name.
     */
    EndpointConfiguration findByName(String name);
}
