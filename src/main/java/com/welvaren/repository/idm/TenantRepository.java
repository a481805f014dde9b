/*
 * Reads tenants as id and name pairs, as bare ids, or by name or Msmt tenant id. Its save carries
 * the interception annotation.
 */
package com.welvaren.repository.idm;

import com.welvaren.dmn.engine.domain.repository.ExcludeFromDbChangeInterception;
import com.welvaren.domain.idm.Tenant;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * Spring Data JPA repository for the Tenant entity.
 */
public interface TenantRepository extends JpaRepository<Tenant,Long> {
    /**
     * Each array holds the id at index 0 and the name at index 1, sorted by name.
     */
    @Query("select t.id, t.name from Tenant t order by t.name")
    List<Object[]> getTenants();
    
    @Query("select t.id from Tenant t")
    List<Long> findTenantIds();

    List<Tenant> findByName(String name);

    /**
     * Returns null when no tenant has that Msmt tenant id.
     */
    Tenant findOneByMsmtTenantId(Long msmtTenantId);

    /**
     * Save is redeclared so that it carries the ExcludeFromDbChangeInterception annotation.
     */
    @Override
    @Modifying
    @ExcludeFromDbChangeInterception
    Tenant save(Tenant tenant);
}
