/*
 * Reads sync log entries by type or tenant, and pages them newest first for one tenant or for all
 * tenants.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.SyncLogEntry;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface SyncLogEntryRepository extends JpaRepository<SyncLogEntry, Long> {

	List<SyncLogEntry> findByType(String type);
	List<SyncLogEntry> findByTenantId(Long tenantId);
	/**
	 * The Pageable bounds the result, but no order is set unless it is given in the Pageable.
	 */
	List<SyncLogEntry> findByTenantId(Long tenantId, Pageable pageable);
	
	/**
	 * Entries are ordered by timeStamp, newest first, so page 0 with size 1 holds the latest
	 * entry. The Page return type also runs a count query.
	 */
	@Query("select entry from SyncLogEntry entry where entry.tenantId = :tenantId order by entry.timeStamp desc")
	Page<SyncLogEntry> findLatestSyncLogEntry(@Param("tenantId") Long tenantId, Pageable pageable);

	/**
	 * This is the same ordering with no tenant filter, across all tenants.
	 */
	@Query("select entry from SyncLogEntry entry order by entry.timeStamp desc")
	Page<SyncLogEntry> findLatestSyncLogEntry(Pageable pageable);
}
