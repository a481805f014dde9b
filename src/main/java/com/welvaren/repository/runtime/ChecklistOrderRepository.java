/*
 * Fetches the single ChecklistOrder for a task id through a derived query.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.ChecklistOrder;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ChecklistOrderRepository extends JpaRepository<ChecklistOrder, Long>{

    ChecklistOrder findByTaskId(String taskId);

}
