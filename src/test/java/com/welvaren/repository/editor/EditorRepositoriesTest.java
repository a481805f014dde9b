/*
 * Exercises the editor repositories for model comments, model favorites and stencil-set shares,
 * plus the id generator and the message length limit of stencil-set entities. Each test builds its
 * rows through the base class's save and user helpers, sometimes flushes and clears so that reads
 * come from the database, and then checks finder results, ordering, paging and the counts that
 * deletes return. The tests share only the injected repositories and the base-class helpers. Each
 * delete is checked against what the earlier steps of the same test left behind.
 */
package com.welvaren.repository.editor;

import static org.junit.jupiter.api.Assertions.*;

import com.welvaren.domain.editor.*;
import com.welvaren.domain.idm.*;
import com.welvaren.repository.RepositoryTest;

import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.PersistenceException;

import org.hibernate.Hibernate;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

class EditorRepositoriesTest extends RepositoryTest {

    @Autowired private ModelCommentRepository modelCommentRepository;
    @Autowired private ModelFavoriteRepository modelFavoriteRepository;
    @Autowired private StencilSetShareInfoRepository shareInfoRepository;

    /**
     * The description is always "about " plus the name, so a set named "group set" gets "about
     * group set", which the "%about group set" pattern in the sharing test relies on.
     */
    private StencilSet stencilSet(String name, Integer stencilType) {
        return save(StencilSet.class, "name", name, "description", "about " + name, "stencilType", stencilType);
    }

    /**
     * Either user or group may be null for a share. shareTime is in milliseconds since the epoch,
     * so the ordering tests can use small values such as 1000 and 2000.
     */
    private StencilSetShareInfo share(StencilSet stencilSet, User user, Group group, User sharedBy, long shareTime) {
        return save(StencilSetShareInfo.class, "stencilSet", stencilSet, "user", user, "group", group, "sharedBy", sharedBy,
                "shareDate", new Date(shareTime));
    }

    @Test
    void modelCommentsComeWithTheirUsersPagedAndAreDeletedInBatch() {
        var model = save(Model.class);
        var user = user(UserStatus.ACTIVE);
        // The second comment has no user, so only one of the two can pass the eager-fetch check
        // below.
        save(ModelComment.class, "model", model, "user", user);
        save(ModelComment.class, "model", model);
        // After clearing, the finder must load comments and users from the database, so
        // Hibernate.isInitialized sees what the query fetched rather than cached instances.
        flushAndClear();

        List<ModelComment> comments = modelCommentRepository.findByModelIdIncludeUser(model.getId(), ALL);
        assertEquals(2, comments.size());
        assertTrue(comments.stream().anyMatch(c -> c.getUser() != null && Hibernate.isInitialized(c.getUser())));
        // Page index 1 with size 1 is the second of the two comments, so exactly one row comes
        // back.
        assertEquals(1, modelCommentRepository.findByModelIdIncludeUser(model.getId(), PageRequest.of(1, 1)).size());
        modelCommentRepository.deleteInBatchByModelId(model.getId());
        assertTrue(modelCommentRepository.findByModelIdIncludeUser(model.getId(), ALL).isEmpty());
    }

    @Test
    void modelFavoritesAreFoundAndDeletedByUserModelAndModelCreator() {
        var creator = user(UserStatus.ACTIVE);
        var other = user(UserStatus.ACTIVE);
        var created = save(Model.class, "createdBy", creator);
        var othersModel = save(Model.class, "createdBy", other);
        // Four favorites: both users mark the creator's model, and both users mark the other
        // user's model.
        save(ModelFavorite.class, "model", created, "user", creator);
        var markedByOther = save(ModelFavorite.class, "model", created, "user", other);
        save(ModelFavorite.class, "model", othersModel, "user", other);
        save(ModelFavorite.class, "model", othersModel, "user", creator);

        assertEquals(markedByOther, modelFavoriteRepository.findByModelIdAndUserId(created.getId(), other.getId()));
        // Deleting by model creator removes both favorites on the creator's model, giving 2.
        // markedByOther is among them, so the next delete by that user finds only its favorite on
        // othersModel, giving 1.
        assertEquals(2L, modelFavoriteRepository.deleteByModelCreatedById(creator.getId()));
        assertEquals(1L, modelFavoriteRepository.deleteByUserId(other.getId()));
        // Only the creator's favorite on othersModel is left, and the batch delete by model
        // removes it.
        modelFavoriteRepository.deleteInBatchByModelId(othersModel.getId());
        assertNull(modelFavoriteRepository.findByModelIdAndUserId(othersModel.getId(), creator.getId()));
    }

    @Test
    void sharesAreListedOldestFirstFoundConnectedByEmailAndDeleted() {
        var sharer = user(UserStatus.ACTIVE);
        var member = user(UserStatus.ACTIVE);
        var invited = user(UserStatus.ACTIVE);
        var group = save(Group.class);
        var stencilSet = stencilSet(unique("set"), 1);
        // Share times are 2000, 1000, 3000 and 4000. older sits on a second set, so the set under
        // test holds newer, groupShare and emailShare.
        var newer = share(stencilSet, member, null, sharer, 2000);
        var older = share(stencilSet(unique("set"), 1), member, null, sharer, 1000);
        var groupShare = share(stencilSet, null, group, sharer, 3000);
        var emailShare = share(stencilSet, null, null, user(UserStatus.ACTIVE), 4000);
        emailShare.setEmail(unique("mail"));
        Long setId = stencilSet.getId();

        // member has older at 1000 and newer at 2000, so the first page of size one in ascending
        // order is older.
        assertEquals(List.of(older), shareInfoRepository.findByUserIdOrderByShareDateAsc(member.getId(), PageRequest.of(0, 1)));
        assertEquals(List.of(newer, groupShare, emailShare), shareInfoRepository.findByStencilSetIdOrderByShareDateAsc(setId, ALL));
        assertEquals(newer, shareInfoRepository.findByStencilSetIdAndUserId(setId, member.getId()));
        assertEquals(groupShare, shareInfoRepository.findByStencilSetIdAndId(setId, groupShare.getId()));
        // The same lookup also accepts the id as a String.
        assertEquals(groupShare, shareInfoRepository.findByStencilSetIdAndId(setId, groupShare.getId().toString()));
        assertEquals(List.of(newer), shareInfoRepository.findByModelIdWithUserId(setId, member.getId()));

        // Connecting by email attaches the invited user to emailShare and clears its email.
        // Clearing the context afterwards makes the next read come from the database rather than
        // from the stale cached emailShare.
        shareInfoRepository.connectSharedStencilSetsByEmail(emailShare.getEmail(), invited);
        entityManager.clear();
        assertNull(shareInfoRepository.findByStencilSetIdAndUserId(setId, invited.getId()).getEmail());
        // Invited's one share is deleted first. The batch delete then removes newer and groupShare
        // from the set, so sharer's only remaining share is older on the other set, giving 1.
        assertEquals(1L, shareInfoRepository.deleteByUserId(invited.getId()));
        shareInfoRepository.deleteInBatchByStencilSetId(setId);
        assertEquals(1L, shareInfoRepository.deleteBySharedById(sharer.getId()));
    }

    @Test
    void setsSharedWithUserOrGroupsComeOnlyFromActiveSharers() {
        var active = user(UserStatus.ACTIVE);
        var inactive = user(UserStatus.INACTIVE);
        var member = user(UserStatus.ACTIVE);
        var group = save(Group.class);
        String token = unique("flow");
        // Each sharer shares one set with member directly and one with group. The user shares use
        // type 1 and the group shares use type 2.
        var toUser = share(stencilSet("user " + token, 1), member, null, active, 1000);
        var toGroup = share(stencilSet("group set", 2), null, group, active, 1000);
        var fromInactive = share(stencilSet("inactive " + token, 2), null, group, inactive, 1000);
        share(stencilSet("inactive to user " + token, 1), member, null, inactive, 1000);
        List<Long> groups = List.of(group.getId());
        Long memberId = member.getId();

        // The two shares from the inactive user are left out of every listing below.
        assertEquals(Set.of(toUser, toGroup), Set.copyOf(shareInfoRepository.findStencilsSharedWithUserOrGroups(memberId, groups, ALL)));
        assertEquals(List.of(toUser), shareInfoRepository.findStencilsSharedWithUser(memberId, ALL));
        // Type 2 holds toGroup and fromInactive, and the sharer-status filter drops fromInactive.
        assertEquals(List.of(toGroup), shareInfoRepository.findStencilsByTypeAndSharedWithUserOrGroups(memberId, 2, groups, ALL));
        assertEquals(List.of(toUser), shareInfoRepository.findStencilsByTypeAndSharedWithUser(memberId, 1, ALL));
        // The token appears in the names "user ..." and "inactive ...", and only the first comes
        // from an active sharer.
        assertEquals(List.of(toUser), shareInfoRepository.findStencilsSharedWithUserOrGroups(memberId, groups, "%" + token + "%", ALL));
        // No set name contains this text, so the match can only come from the description "about
        // group set" built by the stencilSet helper.
        assertEquals(List.of(toGroup), shareInfoRepository.findStencilsSharedWithUserOrGroups(memberId, groups, "%about group set", ALL));
        // This lookup by set id does not apply the sharer-status filter, so the inactive user's
        // group share is returned.
        assertEquals(List.of(fromInactive),
                shareInfoRepository.findByModelIdWithUserIdOrGroups(fromInactive.getStencilSet().getId(), memberId, groups));
    }

    @Test
    void stencilSetFavoritesCommentsHistoryAndScriptFilesTakeIdsFromTheSharedGenerator() {
        var user = user(UserStatus.ACTIVE);
        var shared = stencilSet(unique("set"), 1);
        var share = share(shared, user, null, user, 1000);
        var sharedFavorite = save(StencilSetFavorite.class, "user", user, "stencilSet", shared);
        var ownFavorite = save(StencilSetFavorite.class, "user", user, "stencilSet", stencilSet(unique("set"), 1));
        // A 4000-character message is accepted, since the flush below succeeds.
        save(StencilSetComment.class, "stencilSet", shared, "user", user, "message", "x".repeat(4000));
        save(StencilSetHistory.class, "stencilSetId", shared.getId());
        var scriptFile = save(ScriptFile.class, "stencilSetId", shared.getId());
        flushAndClear();

        // The native query reads the stored next value of the SCRIPT_FILE row in ID_GENERATOR, and
        // the test expects it to equal the script file's id.
        var segment = entityManager.createNativeQuery("select next_val from ID_GENERATOR where sequence_name = ?1").setParameter(1, "SCRIPT_FILE");
        assertEquals(scriptFile.getId(), ((Number) segment.getSingleResult()).longValue());
        // A favorite on a set shared with its user links to that share, while a favorite on an
        // unshared set has no share info.
        assertEquals(share.getId(), entityManager.find(StencilSetFavorite.class, sharedFavorite.getId()).getShareInfo().getId());
        assertNull(entityManager.find(StencilSetFavorite.class, ownFavorite.getId()).getShareInfo());
        // One character more than the comment saved above makes the flush fail.
        save(StencilSetComment.class, "message", "x".repeat(4001));
        assertThrows(PersistenceException.class, entityManager::flush);
    }
}
