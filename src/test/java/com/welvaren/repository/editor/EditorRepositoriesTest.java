package com.welvaren.repository.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvaren.domain.editor.Model;
import com.welvaren.domain.editor.ModelComment;
import com.welvaren.domain.editor.ModelFavorite;
import com.welvaren.domain.editor.ScriptFile;
import com.welvaren.domain.editor.StencilSet;
import com.welvaren.domain.editor.StencilSetComment;
import com.welvaren.domain.editor.StencilSetFavorite;
import com.welvaren.domain.editor.StencilSetHistory;
import com.welvaren.domain.editor.StencilSetShareInfo;
import com.welvaren.domain.idm.Group;
import com.welvaren.domain.idm.User;
import com.welvaren.domain.idm.UserStatus;
import com.welvaren.repository.RepositoryTest;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.PersistenceException;

import org.hibernate.Hibernate;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

class EditorRepositoriesTest extends RepositoryTest {

    private static final PageRequest ALL = PageRequest.of(0, 100);

    @Autowired
    private ModelCommentRepository modelCommentRepository;

    @Autowired
    private ModelFavoriteRepository modelFavoriteRepository;

    @Autowired
    private StencilSetShareInfoRepository shareInfoRepository;

    private Model model(User createdBy) {
        Model model = new Model();
        model.setCreatedBy(createdBy);
        return persist(model);
    }

    private StencilSet stencilSet(String name, Integer stencilType) {
        StencilSet stencilSet = new StencilSet();
        stencilSet.setName(name);
        stencilSet.setDescription("description of " + name);
        stencilSet.setStencilType(stencilType);
        return persist(stencilSet);
    }

    private StencilSetShareInfo share(StencilSet stencilSet, User user, Group group, User sharedBy, long shareTime) {
        StencilSetShareInfo share = new StencilSetShareInfo();
        share.setStencilSet(stencilSet);
        share.setUser(user);
        share.setGroup(group);
        share.setSharedBy(sharedBy);
        share.setShareDate(new Date(shareTime));
        return persist(share);
    }

    private static List<Long> ids(List<StencilSetShareInfo> shares) {
        return shares.stream().map(StencilSetShareInfo::getId).sorted().collect(Collectors.toList());
    }

    private static List<Long> ids(StencilSetShareInfo... shares) {
        return ids(List.of(shares));
    }

    @Test
    void modelCommentsComeWithTheirUsersPagedAndAreDeletedInBatch() {
        Model model = model(null);
        User user = user(UserStatus.ACTIVE);
        for (User commenter : new User[] {user, null, user}) {
            ModelComment comment = new ModelComment();
            comment.setModel(model);
            comment.setUser(commenter);
            persist(comment);
        }
        flushAndClear();

        List<ModelComment> comments = modelCommentRepository.findByModelIdIncludeUser(model.getId(), ALL);
        assertEquals(3, comments.size());
        assertEquals(2, comments.stream().filter(c -> c.getUser() != null && Hibernate.isInitialized(c.getUser())).count());
        assertEquals(2, modelCommentRepository.findByModelIdIncludeUser(model.getId(), PageRequest.of(0, 2)).size());

        modelCommentRepository.deleteInBatchByModelId(model.getId());
        assertTrue(modelCommentRepository.findByModelIdIncludeUser(model.getId(), ALL).isEmpty());
    }

    @Test
    void modelFavoritesAreFoundAndDeletedByUserModelAndModelCreator() {
        User creator = user(UserStatus.ACTIVE);
        User other = user(UserStatus.ACTIVE);
        Model created = model(creator);
        Model othersModel = model(other);
        ModelFavorite[] favorites = new ModelFavorite[4];
        Object[][] marks = {{created, creator}, {created, other}, {othersModel, other}, {othersModel, creator}};
        for (int i = 0; i < marks.length; i++) {
            favorites[i] = new ModelFavorite();
            favorites[i].setModel((Model) marks[i][0]);
            favorites[i].setUser((User) marks[i][1]);
            persist(favorites[i]);
        }
        flushAndClear();

        assertEquals(favorites[1].getId(), modelFavoriteRepository.findByModelIdAndUserId(created.getId(), other.getId()).getId());
        assertEquals(2L, modelFavoriteRepository.deleteByModelCreatedById(creator.getId()));
        assertEquals(1L, modelFavoriteRepository.deleteByUserId(other.getId()));
        modelFavoriteRepository.deleteInBatchByModelId(othersModel.getId());
        assertNull(modelFavoriteRepository.findByModelIdAndUserId(othersModel.getId(), creator.getId()));
    }

    @Test
    void sharesAreListedOldestFirstAndFoundBySetAndUserGroupEmailOrId() {
        User sharer = user(UserStatus.ACTIVE);
        User member = user(UserStatus.ACTIVE);
        Group group = persist(new Group());
        StencilSet stencilSet = stencilSet(unique("set"), 1);
        StencilSetShareInfo newer = share(stencilSet, member, null, sharer, 2000);
        StencilSetShareInfo older = share(stencilSet(unique("set"), 1), member, null, sharer, 1000);
        StencilSetShareInfo groupShare = share(stencilSet, null, group, sharer, 3000);
        StencilSetShareInfo emailShare = share(stencilSet, null, null, sharer, 4000);
        emailShare.setEmail(unique("mail"));
        flushAndClear();

        assertEquals(List.of(older.getId()), ids(shareInfoRepository.findByUserIdOrderByShareDateAsc(member.getId(), PageRequest.of(0, 1))));
        assertEquals(List.of(newer.getId()), ids(shareInfoRepository.findByUserIdOrderByShareDateAsc(member.getId(), PageRequest.of(1, 1))));
        assertEquals(List.of(newer.getId(), groupShare.getId(), emailShare.getId()),
                shareInfoRepository.findByStencilSetIdOrderByShareDateAsc(stencilSet.getId(), ALL).stream().map(StencilSetShareInfo::getId).collect(Collectors.toList()));
        assertEquals(newer.getId(), shareInfoRepository.findByStencilSetIdAndUserId(stencilSet.getId(), member.getId()).getId());
        assertEquals(groupShare.getId(), shareInfoRepository.findByStencilSetIdAndGroupId(stencilSet.getId(), group.getId()).getId());
        assertEquals(emailShare.getId(), shareInfoRepository.findByStencilSetIdAndEmail(stencilSet.getId(), emailShare.getEmail()).getId());
        assertEquals(groupShare.getId(), shareInfoRepository.findByStencilSetIdAndId(stencilSet.getId(), groupShare.getId()).getId());
        assertEquals(groupShare.getId(), shareInfoRepository.findByStencilSetIdAndId(stencilSet.getId(), groupShare.getId().toString()).getId());
        assertNull(shareInfoRepository.findByStencilSetIdAndId(stencilSet.getId(), older.getId().toString()));
        assertEquals(ids(newer), ids(shareInfoRepository.findByModelIdWithUserId(stencilSet.getId(), member.getId())));
    }

    @Test
    void setsSharedWithUserOrGroupsComeOnlyFromActiveSharers() {
        User active = user(UserStatus.ACTIVE);
        User inactive = user(UserStatus.INACTIVE);
        User member = user(UserStatus.ACTIVE);
        Group group = persist(new Group());
        String token = unique("flow");
        StencilSetShareInfo toUser = share(stencilSet("user " + token, 1), member, null, active, 1000);
        StencilSetShareInfo toGroup = share(stencilSet("group set", 2), null, group, active, 1000);
        StencilSetShareInfo fromInactive = share(stencilSet("inactive " + token, 2), null, group, inactive, 1000);
        share(stencilSet("inactive to user " + token, 1), member, null, inactive, 1000);
        share(stencilSet("other " + token, 1), user(UserStatus.ACTIVE), null, active, 1000);
        flushAndClear();
        List<Long> groups = List.of(group.getId());
        Long memberId = member.getId();

        assertEquals(ids(toUser, toGroup), ids(shareInfoRepository.findStencilsSharedWithUserOrGroups(memberId, groups, ALL)));
        assertEquals(ids(toUser), ids(shareInfoRepository.findStencilsSharedWithUser(memberId, ALL)));
        assertEquals(ids(toGroup), ids(shareInfoRepository.findStencilsByTypeAndSharedWithUserOrGroups(memberId, 2, groups, ALL)));
        assertEquals(ids(toUser), ids(shareInfoRepository.findStencilsByTypeAndSharedWithUser(memberId, 1, ALL)));
        assertEquals(ids(toUser), ids(shareInfoRepository.findStencilsSharedWithUserOrGroups(memberId, groups, "%" + token + "%", ALL)));
        assertEquals(ids(toGroup), ids(shareInfoRepository.findStencilsSharedWithUserOrGroups(memberId, groups, "%of group set", ALL)));
        assertEquals(ids(toUser), ids(shareInfoRepository.findStencilsSharedWithUser(memberId, "user " + token, ALL)));
        assertEquals(ids(fromInactive), ids(shareInfoRepository.findByModelIdWithUserIdOrGroups(fromInactive.getStencilSet().getId(), memberId, groups)));
    }

    @Test
    void emailSharesConnectToAUserAndSharesAreDeletedBySetSharerOrUser() {
        User sharer = user(UserStatus.ACTIVE);
        User otherSharer = user(UserStatus.ACTIVE);
        User invited = user(UserStatus.ACTIVE);
        String email = unique("mail");
        StencilSet first = stencilSet(unique("set"), 1);
        StencilSet second = stencilSet(unique("set"), 1);
        share(first, null, null, sharer, 1000).setEmail(email);
        share(second, null, null, otherSharer, 1000).setEmail(email);
        StencilSetShareInfo kept = share(stencilSet(unique("set"), 1), user(UserStatus.ACTIVE), null, otherSharer, 1000);
        entityManager.flush();

        shareInfoRepository.connectSharedStencilSetsByEmail(email, invited);
        entityManager.clear();
        StencilSetShareInfo connected = shareInfoRepository.findByStencilSetIdAndUserId(first.getId(), invited.getId());
        assertNull(connected.getEmail());
        assertNull(shareInfoRepository.findByStencilSetIdAndEmail(second.getId(), email));

        assertEquals(1L, shareInfoRepository.deleteBySharedById(sharer.getId()));
        assertEquals(1L, shareInfoRepository.deleteByUserId(invited.getId()));
        shareInfoRepository.deleteInBatchByStencilSetId(kept.getStencilSet().getId());
        assertTrue(shareInfoRepository.findByUserIdOrderByShareDateAsc(kept.getUser().getId(), ALL).isEmpty());
    }

    @Test
    void stencilSetFavoritesCommentsHistoryAndScriptFilesTakeIdsFromTheSharedGenerator() {
        User user = user(UserStatus.ACTIVE);
        StencilSet shared = stencilSet(unique("set"), 1);
        StencilSet notShared = stencilSet(unique("set"), 1);
        StencilSetShareInfo share = share(shared, user, null, user(UserStatus.ACTIVE), 1000);
        StencilSetFavorite sharedFavorite = favorite(user, shared);
        StencilSetFavorite ownFavorite = favorite(user, notShared);
        StencilSetComment comment = new StencilSetComment();
        comment.setStencilSet(shared);
        comment.setUser(user);
        comment.setMessage("x".repeat(4000));
        persist(comment);
        StencilSetHistory history = new StencilSetHistory();
        history.setStencilSetId(shared.getId());
        persist(history);
        ScriptFile scriptFile = new ScriptFile();
        scriptFile.setStencilSetId(shared.getId());
        persist(scriptFile);
        flushAndClear();

        List<Long> ids = Stream.of(user.getId(), shared.getId(), share.getId(), sharedFavorite.getId(), comment.getId(), history.getId(), scriptFile.getId())
                .distinct().collect(Collectors.toList());
        assertEquals(7, ids.size());
        Number next = (Number) entityManager.createNativeQuery("select next_val from ID_GENERATOR").getSingleResult();
        assertTrue(ids.stream().allMatch(id -> id <= next.longValue()));
        assertEquals(share.getId(), entityManager.find(StencilSetFavorite.class, sharedFavorite.getId()).getShareInfo().getId());
        assertNull(entityManager.find(StencilSetFavorite.class, ownFavorite.getId()).getShareInfo());

        StencilSetComment tooLong = new StencilSetComment();
        tooLong.setMessage("x".repeat(4001));
        persist(tooLong);
        assertThrows(PersistenceException.class, entityManager::flush);
    }

    private StencilSetFavorite favorite(User user, StencilSet stencilSet) {
        StencilSetFavorite favorite = new StencilSetFavorite();
        favorite.setUser(user);
        favorite.setStencilSet(stencilSet);
        return persist(favorite);
    }
}
