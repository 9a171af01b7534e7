-- Schema of the visit request service (001_dralevel), MariaDB 10.3+ (sequences)

-- Ids of users, tokens and captchas (Hibernate's default generator of the entities)
CREATE SEQUENCE hibernate_sequence START WITH 1 INCREMENT BY 1;

-- The service's users: "guest" and "terminal", made by the service at its start
CREATE TABLE users
(
    id            BIGINT       NOT NULL,
    username      VARCHAR(255) NOT NULL,
    password_hash VARCHAR(255) NOT NULL,
    role          VARCHAR(32)  NOT NULL,
    PRIMARY KEY (id),
    CONSTRAINT uk_users_username UNIQUE (username)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- Tokens issued and not revoked (a token is accepted only while its row is here)
CREATE TABLE tokens
(
    token_id         BIGINT      NOT NULL,
    expiration_date  DATETIME(6),
    last_active_time DATETIME(6),
    user_id          BIGINT      NOT NULL,
    PRIMARY KEY (token_id),
    CONSTRAINT fk_tokens_user FOREIGN KEY (user_id) REFERENCES users (id) ON DELETE CASCADE
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE INDEX ix_tokens_user ON tokens (user_id);

-- Captchas issued and not answered yet; ts: when issued, epoch seconds
CREATE TABLE captcha
(
    id     BIGINT      NOT NULL,
    answer VARCHAR(64) NOT NULL,
    ts     BIGINT      NOT NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE INDEX ix_captcha_ts ON captcha (ts);
