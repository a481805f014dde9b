/*
 * Manages user-to-group membership rows, keyed by a composite of user id and group id. It counts
 * members, checks one membership, deletes one membership or a whole group's members, and counts
 * the listed groups a user manages.
 */
package com.welvaren.repository.idm;

import com.welvaren.dmn.engine.domain.repository.ExcludeFromDbChangeInterception;
import com.welvaren.domain.idm.UserGroup;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UserGroupRepository extends JpaRepository<UserGroup, UserGroup.UserGroupPK> {


	/**
	 * Counts the membership rows of the group, which is its number of members.
	 */
	@Query("select count(ug.userGroupPK.userId) from UserGroup ug where ug.userGroupPK.groupId = :groupId")
	Long getCount(@Param("groupId") Long groupId);

	/**
	 * A nonzero result means the user belongs to the group; 0 means not.
	 */
	@Query("select count(ug.userGroupPK.userId) from UserGroup ug where ug.userGroupPK.userId = :userId and ug.userGroupPK.groupId = :groupId")
	Long getCount(@Param("userId") Long userId, @Param("groupId") Long groupId);

    /**
     * Deletes at most the matching row and does nothing when the user is not a member.
     */
    @Modifying
    @Query("delete from UserGroup ug where ug.userGroupPK.userId = :userId and ug.userGroupPK.groupId = :groupId")
	void deleteUserGroup(@Param("userId") Long userId, @Param("groupId") Long groupId);

    /**
     * Clears every membership of the group in one bulk statement.
     */
    @Modifying
    @Query("delete from UserGroup ug where ug.userGroupPK.groupId = :groupId")
	void deleteAllUsersForGroup(@Param("groupId") Long groupId);


    /**
     * Counts the listed groups whose manager group has this user as a member. The inner joins skip
     * groups that have no manager group.
     */
    @Query("select count(g.id) from Group g join g.managerGroup mg join mg.users m where m.id = :userId and g.id in :groupIds")
    Long getManagerCount(@Param("userId") Long userId, @Param("groupIds") List<Long> groupIds);

    /**
     * Save is redeclared so that it carries the ExcludeFromDbChangeInterception annotation.
     */
    @Override
    @Modifying
    @ExcludeFromDbChangeInterception
    UserGroup save(UserGroup userGroup);
}
