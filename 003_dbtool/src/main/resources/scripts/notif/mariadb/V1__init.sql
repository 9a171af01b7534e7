-- Schema of the notification service (005_notification), MariaDB 10.3+ (sequences)

-- Ids of the notification requests, taken when a request comes
CREATE SEQUENCE notification_requests_sequence START WITH 1 INCREMENT BY 1;

-- Configuration of the sender of each notification type (EMAIL, SMS, VIBER, TELEGRAM)
CREATE TABLE configurations
(
    type   VARCHAR(32) NOT NULL,
    config JSON        NOT NULL,
    PRIMARY KEY (type)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- Notification requests: waiting while send_time is empty, then sent with their result
CREATE TABLE notification_requests
(
    id             BIGINT      NOT NULL,
    request_id     VARCHAR(255),
    response_topic VARCHAR(255),
    type           VARCHAR(32) NOT NULL,
    scheduled_time DATETIME(6),
    send_time      DATETIME(6),
    success        BOOLEAN,
    error          JSON,
    details        JSON,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE INDEX ix_notification_requests_waiting ON notification_requests (send_time, scheduled_time);

-- Private chats with the Telegram bot and the user names of their users
CREATE TABLE telegram_users
(
    chat_id  BIGINT NOT NULL,
    username VARCHAR(255),
    PRIMARY KEY (chat_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE INDEX ix_telegram_users_username ON telegram_users (username);

-- Notifications shown to the users in the UI
CREATE TABLE user_notifications
(
    id          BIGINT       NOT NULL AUTO_INCREMENT,
    user_id     BIGINT       NOT NULL,
    username    VARCHAR(255) NOT NULL,
    state       VARCHAR(16)  NOT NULL,
    severity    VARCHAR(16)  NOT NULL,
    entity_type VARCHAR(32)  NOT NULL,
    details     JSON,
    create_time DATETIME(6)  NOT NULL,
    read_time   DATETIME(6),
    delete_time DATETIME(6),
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE INDEX ix_user_notifications_user ON user_notifications (user_id, state);
