package com.dralevel.notification.model.entities;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A private chat with the Telegram bot and the user name of its user, so that messages can be sent to "@username"
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "telegram_users")
public class TelegramUserDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -2043339645785046425L;

    /**
     * The chat id is the key, so a chat has one row, and saving it again replaces its user name.
     */
    @Id
    @Column(name = "chat_id", nullable = false)
    private Long chatId;

    /**
     * Nullable, as not every Telegram user has a user name.
     */
    @Column(name = "username")
    private String username;
}
