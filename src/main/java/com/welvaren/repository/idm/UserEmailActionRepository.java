package com.welvaren.repository.idm;

import com.welvaren.domain.idm.UserEmailAction;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data JPA repository for the UserEmailAction entity.
 */
public interface UserEmailActionRepository extends JpaRepository<UserEmailAction, Long> {

}
