/*
 * Spring Data JPA repository for ProcessedActivitiEvent entities keyed by Long, with only the
 * inherited CRUD and paging methods.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.ProcessedActivitiEvent;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ProcessedActivitiEventRepository extends JpaRepository<ProcessedActivitiEvent, Long> {
}
