/*
 * UserFilter rows per user, type and app, read in index order or recent-first, with updates that
 * clear the recent flag.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.UserFilter;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface UserFilterRepository extends JpaRepository<UserFilter, Long>{
	
	List<UserFilter> findByUserIdAndTypeAndAppIdOrderByIndexAsc(Long userId, String type, Long appId);
	
	List<UserFilter> findByUserIdAndTypeAndAppIdOrderByRecentDesc(Long userId, String type, Long appId);
	
	Long countByUserIdAndTypeAndAppId(Long userId, String type, Long appId);
	
    /**
     * Covers filters with no app (appId is null). It runs under the activitiTransactionManager and
     * returns how many rows were changed.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query ("update UserFilter userFilter set userFilter.recent = false where userFilter.recent = true and userFilter.userId = ?1 and userFilter.type = ?2 and userFilter.appId is null")
    public int resetRecent(Long userId, String type);
    
    /**
     * Because "= ?3" never matches null, a null appId changes nothing here; the two-argument
     * overload handles filters without an app.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query ("update UserFilter userFilter set userFilter.recent = false where userFilter.recent = true and userFilter.userId = ?1 and userFilter.type = ?2 and userFilter.appId = ?3")
    public int resetRecent(Long userId, String type, Long appId);
}
