package com.welvaren.repository.idm;

import com.welvaren.domain.idm.TenantEvent;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data JPA repository for the TenantEvent entity.
 */
public interface TenantEventRepository extends JpaRepository<TenantEvent, Long> {
    /**
     * Newest events come first.
     */
    public List<TenantEvent> findByTenantIdOrderByEventTimeDesc(Long tenantId);
}
