/*
 * Spring Data JPA repository for Telegram users, with an exact-match username lookup that returns
 * empty when no row matches.
 */
package com.dralevel.notification.model.repositories;

import com.dralevel.notification.model.entities.TelegramUserDO;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TelegramUserRepository extends JpaRepository<TelegramUserDO, Long> {

  Optional<TelegramUserDO> findByUsername(String username);
}
