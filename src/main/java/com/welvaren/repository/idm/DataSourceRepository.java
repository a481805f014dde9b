/*
 * Reads a tenant's data sources, with or without rows marked deleted, and removes all of a
 * tenant's data sources in one bulk statement under activitiTransactionManager.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.DataSource;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring Data JPA repository for the Data Source entity.
 */
public interface DataSourceRepository extends JpaRepository<DataSource, Long> {

    /**
     * The derived query has no deleted check, so marked-deleted rows with that name are returned
     * too. It returns a list, so more than one match is possible.
     */
    List<DataSource> findByNameAndTenantId(String name, Long tenantId);

    @Query("from DataSource where tenantId = :tenantId and deleted is null")
    List<DataSource> findByTenantId(@Param("tenantId") Long tenantId);

    /**
     * Unlike findByTenantId, this includes rows whose deleted value is set.
     */
    @Query("from DataSource where tenantId = :tenantId")
    List<DataSource> findByTenantIdIncludeDeleted(@Param("tenantId") Long tenantId);

    /**
     * Physically removes every row of the tenant, including marked-deleted ones.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query("delete from DataSource d where d.tenantId = :tenantId")
    void deleteByTenantId(@Param("tenantId") Long tenantId);
}
