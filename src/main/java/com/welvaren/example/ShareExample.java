/*
 * Builds a Spring context from DatabaseConfiguration, takes a shared EntityManager and two
 * repositories from it, and does all its work inside one TransactionTemplate callback. Users, the
 * group and the stencil sets are persisted through the EntityManager, while the membership goes
 * through UserGroupRepository. The printed lines come from that repository's count and from the
 * share query.
 */
package com.welvaren.example;

import com.welvaren.database.DatabaseConfiguration;
import com.welvaren.domain.editor.StencilSet;
import com.welvaren.domain.editor.StencilSetShareInfo;
import com.welvaren.domain.idm.Group;
import com.welvaren.domain.idm.User;
import com.welvaren.domain.idm.UserGroup;
import com.welvaren.domain.idm.UserStatus;
import com.welvaren.repository.editor.StencilSetShareInfoRepository;
import com.welvaren.repository.idm.UserGroupRepository;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.domain.PageRequest;
import org.springframework.orm.jpa.SharedEntityManagerCreator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Example: starts the database configuration, saves two sharers, a group with one member and two
 * stencil sets shared with that group, and prints what the member is offered and the group's
 * member count. Everything runs in one transaction that is rolled back, so each run prints the
 * same.
 */
public class ShareExample {

    public static void main(String[] args) {
        // The try-with-resources block closes the context when main returns or throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DatabaseConfiguration.class)) {
            // A shared EntityManager joins whatever transaction is current on the calling thread,
            // so the persists inside the callback below take part in the template's transaction.
            EntityManager entityManager = SharedEntityManagerCreator.createSharedEntityManager(context.getBean(EntityManagerFactory.class));
            StencilSetShareInfoRepository shareInfoRepository = context.getBean(StencilSetShareInfoRepository.class);
            UserGroupRepository userGroupRepository = context.getBean(UserGroupRepository.class);

            new TransactionTemplate(context.getBean(PlatformTransactionManager.class)).executeWithoutResult(status -> {
                User activeSharer = saveUser(entityManager, UserStatus.ACTIVE);
                User inactiveSharer = saveUser(entityManager, UserStatus.INACTIVE);
                User member = saveUser(entityManager, UserStatus.ACTIVE);

                Group group = new Group();
                group.setName("Designers");
                group.setType(1);
                entityManager.persist(group);
                UserGroup membership = new UserGroup();
                // UserGroup's embedded id is never generated, so the key must be built from both
                // ids before the save.
                membership.setUserGroupPK(new UserGroup.UserGroupPK(member.getId(), group.getId()));
                userGroupRepository.save(membership);

                shareWithGroup(entityManager, "Order process stencils", activeSharer, group);
                shareWithGroup(entityManager, "Retired stencils", inactiveSharer, group);

                System.out.println("Members of " + group.getName() + ": " + userGroupRepository.getCount(group.getId()));
                // Asks for the first page of at most ten results, passing the member's id and a
                // one-element list holding the group's id.
                List<StencilSetShareInfo> shares = shareInfoRepository.findStencilsSharedWithUserOrGroups(
                        member.getId(), List.of(group.getId()), PageRequest.of(0, 10));
                for (StencilSetShareInfo share : shares) {
                    System.out.println("Shared with the member through " + share.getGroup().getName() + ": " + share.getStencilSet().getName());
                }
                // The 2 is the number of shareWithGroup calls above. The printed size is whatever
                // the query returned for the member.
                System.out.println("Sets shared by inactive users are left out: " + shares.size() + " of 2 shown");
                // Marks the transaction for rollback instead of throwing, so the template rolls
                // back when the callback returns. None of the saved rows outlast the run.
                status.setRollbackOnly();
            });
        }
    }

    /**
     * Persists a user with only its status set and returns that same managed object, whose id the
     * caller reads afterwards.
     */
    private static User saveUser(EntityManager entityManager, UserStatus status) {
        User user = new User();
        user.setStatus(status);
        entityManager.persist(user);
        return user;
    }

    /**
     * Persists the stencil set first, then a share that references it, names the sharer and the
     * group, and is dated now.
     */
    private static void shareWithGroup(EntityManager entityManager, String name, User sharedBy, Group group) {
        StencilSet stencilSet = new StencilSet();
        stencilSet.setName(name);
        entityManager.persist(stencilSet);
        StencilSetShareInfo share = new StencilSetShareInfo();
        share.setStencilSet(stencilSet);
        share.setGroup(group);
        share.setSharedBy(sharedBy);
        share.setShareDate(new Date());
        entityManager.persist(share);
    }
}
