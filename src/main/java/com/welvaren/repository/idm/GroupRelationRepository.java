/*
 * Manages links between groups, keyed by a composite of group id and related-group id. It reads
 * across the links in either direction and can delete every link on either side of a group.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.Group;
import com.welvaren.domain.idm.GroupRelation;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface GroupRelationRepository extends JpaRepository<GroupRelation, GroupRelation.GroupRelationPK> {

    /**
     * Follows the links from one group to the groups on their related side.
     */
    @Query("select g.relatedGroup from GroupRelation g where g.groupRelationPK.groupId = :groupId")
    List<Group> getRelatedGroups(@Param("groupId") Long groupId);

    /**
     * Collects capability names of the groups that are linked to any of the given related ids.
     * Nothing makes the names distinct, so a name can appear more than once.
     */
    @Query("select c.name from GroupRelation gr inner join gr.group g inner join g.capabilities c where gr.groupRelationPK.relatedGroupId in :groupIds")
    List<String> getGroupCapabilities(@Param("groupIds") List<Long> relatedGroupIds);

    /**
     * Removes the links where this group is on the group side.
     */
    @Modifying
    @Query("delete from GroupRelation r where r.groupRelationPK.groupId = :groupId")
    void deleteAllWithGroup(@Param("groupId") Long groupId);

    /**
     * Removes the links where this group is on the related side; deleteAllWithGroup handles the
     * other side.
     */
    @Modifying
    @Query("delete from GroupRelation r where r.groupRelationPK.relatedGroupId = :relatedGroupId")
    void deleteAllWithRelatedGroup(@Param("relatedGroupId") Long relatedGroupId);

}
