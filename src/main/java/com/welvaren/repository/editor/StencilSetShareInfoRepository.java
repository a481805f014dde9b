/*
 * Reads and maintains records of stencil sets shared with a user, a group or an email address,
 * using Spring Data derived queries and JPQL. The paged shared-with queries match an entry either
 * by its user id or by its group id being in the caller's list. They keep only entries whose
 * sharer has ACTIVE status. Variants narrow the result by stencil type or by a LIKE filter on the
 * set's name or description. Bulk statements delete every share of one set, or hand
 * email-addressed shares over to a user account.
 */
package com.welvaren.repository.editor;

import com.welvaren.domain.editor.StencilSetShareInfo;
import com.welvaren.domain.idm.User;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * Spring Data repository for the StencilSetShareInfo entity.
 */
public interface StencilSetShareInfoRepository extends JpaRepository<StencilSetShareInfo,Long> {

	/**
	 * The derived query sorts by share date, oldest first, and the Pageable only limits which
	 * slice of that order is returned.
	 */
	List<StencilSetShareInfo> findByUserIdOrderByShareDateAsc(Long userId, Pageable pageable);

	List<StencilSetShareInfo> findByStencilSetIdOrderByShareDateAsc(Long stencilSetId, Pageable pageable);
    
    /**
     * The join fetch loads each stencil set in the same query. The left outer join keeps entries
     * that were shared directly with the user and have no group; an inner join would drop them.
     */
    @Query("select info from StencilSetShareInfo info join fetch info.stencilSet left outer join info.group as group where (info.user.id = :user or group.id in (:groups)) and info.sharedBy.status = com.welvaren.domain.idm.UserStatus.ACTIVE")
    List<StencilSetShareInfo> findStencilsSharedWithUserOrGroups(@Param("user") Long userId, @Param("groups") List<Long> groupIds, Pageable pageable);

    /**
     * This is the user-only form of the query above, for callers that have no group ids to pass.
     */
    @Query("select info from StencilSetShareInfo info join fetch info.stencilSet where info.user.id = :user and info.sharedBy.status = com.welvaren.domain.idm.UserStatus.ACTIVE")
    List<StencilSetShareInfo> findStencilsSharedWithUser(@Param("user") Long userId, Pageable pageable);
    
    
    /**
     * The stencil type must match exactly. The user, group and ACTIVE-sharer rules are the same as
     * in the untyped query.
     */
    @Query("select info from StencilSetShareInfo info join fetch info.stencilSet left outer join info.group as group where (info.user.id = :user or group.id in (:groups)) and info.stencilSet.stencilType = :stencilType and info.sharedBy.status = com.welvaren.domain.idm.UserStatus.ACTIVE")
    List<StencilSetShareInfo> findStencilsByTypeAndSharedWithUserOrGroups(@Param("user") Long userId, @Param("stencilType") Integer stencilType, @Param("groups") List<Long> groupIds, Pageable pageable);
    
    @Query("select info from StencilSetShareInfo info join fetch info.stencilSet where info.user.id = :user and info.stencilSet.stencilType = :stencilType and info.sharedBy.status = com.welvaren.domain.idm.UserStatus.ACTIVE")
    List<StencilSetShareInfo> findStencilsByTypeAndSharedWithUser(@Param("user") Long userId, @Param("stencilType") Integer stencilType, Pageable pageable);

    /**
     * The filter goes to LIKE unchanged, so the caller adds any wildcards. For example, "%order%"
     * matches a set named "New order form", but "order" alone matches only a name or description
     * equal to "order".
     */
    @Query("select info from StencilSetShareInfo info join fetch info.stencilSet left outer join info.group as group where (info.user.id = :user or group.id in (:groups)) and info.sharedBy.status = com.welvaren.domain.idm.UserStatus.ACTIVE and (info.stencilSet.name like :filter or info.stencilSet.description like :filter)")
    List<StencilSetShareInfo> findStencilsSharedWithUserOrGroups(@Param("user") Long userId, @Param("groups") List<Long> groupIds, @Param("filter") String filter, Pageable pageable);

    @Query("select info from StencilSetShareInfo info join fetch info.stencilSet where info.user.id = :user and info.sharedBy.status = com.welvaren.domain.idm.UserStatus.ACTIVE and (info.stencilSet.name like :filter or info.stencilSet.description like :filter)")
    List<StencilSetShareInfo> findStencilsSharedWithUser(@Param("user") Long userId, @Param("filter") String filter, Pageable pageable);
    
    /**
     * Unlike the paged queries, this query applies no sharer-status check and no join fetch. It
     * returns every matching share of one stencil set, whether shared with the user or with one of
     * the listed groups.
     */
    @Query("select info from StencilSetShareInfo info left outer join info.group as group where info.stencilSet.id =:stencilSetId and (info.user.id =:userId or group.id in (:groupIds))")
    List<StencilSetShareInfo> findByModelIdWithUserIdOrGroups(@Param("stencilSetId") Long stencilSetId, @Param("userId") Long userId, @Param("groupIds")  List<Long> groupIds);
    
    /**
     * Only direct user shares of the set are returned; group shares are ignored.
     */
    @Query("select info from StencilSetShareInfo info where info.stencilSet.id =:stencilSetId and info.user.id =:userId")
    List<StencilSetShareInfo> findByModelIdWithUserId(@Param("stencilSetId") Long stencilSetId, @Param("userId") Long userId);

    /**
     * The single-result derived query returns null when nothing matches. Spring Data throws
     * IncorrectResultSizeDataAccessException when more than one row matches.
     */
    StencilSetShareInfo findByStencilSetIdAndUserId(Long stencilId, Long userId);

    StencilSetShareInfo findByStencilSetIdAndGroupId(Long stencilId, Long groupId);

    StencilSetShareInfo findByStencilSetIdAndEmail(Long stencilId, String email);

    StencilSetShareInfo findByStencilSetIdAndId(Long stencilId, Long id);

    /**
     * Long.valueOf converts the text id, so "42" looks up id 42L. A null or non-numeric string
     * throws NumberFormatException before any query runs.
     */
    default StencilSetShareInfo findByStencilSetIdAndId(Long stencilId, String id) {
        return findByStencilSetIdAndId(stencilId, Long.valueOf(id));
    }

    /**
     * This is a bulk JPQL delete, so entity removal, cascades and lifecycle callbacks do not run.
     * Share entities already loaded in the persistence context are left as they are.
     */
    @Modifying
    @Query("delete from StencilSetShareInfo info where info.stencilSet.id = :stencilSetId")
    void deleteInBatchByStencilSetId(@Param("stencilSetId") Long stencilSetId);

    /**
     * Every row carrying this email gets the user and has its email cleared. Those shares then
     * match the user-based queries and no longer match findByStencilSetIdAndEmail.
     */
    @Modifying
    @Query("update StencilSetShareInfo info set info.email = null, info.user = :user where info.email = :email")
    void connectSharedStencilSetsByEmail(@Param("email")String email, @Param("user")User user);

    /**
     * The derived delete loads each share made by this user and removes it, then returns how many
     * were removed.
     */
    Long deleteBySharedById(Long userId);

    /**
     * This works like deleteBySharedById, but for shares received by the user.
     */
    Long deleteByUserId(Long userId);
    
}
