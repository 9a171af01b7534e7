-- Schema of the visit request service (001_dralevel), PostgreSQL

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
);

-- Tokens issued and not revoked (a token is accepted only while its row is here)
CREATE TABLE tokens
(
    token_id         BIGINT NOT NULL,
    expiration_date  TIMESTAMP,
    last_active_time TIMESTAMP,
    user_id          BIGINT NOT NULL,
    PRIMARY KEY (token_id),
    CONSTRAINT fk_tokens_user FOREIGN KEY (user_id) REFERENCES users (id) ON DELETE CASCADE
);

CREATE INDEX ix_tokens_user ON tokens (user_id);

-- Captchas issued and not answered yet; ts: when issued, epoch seconds
CREATE TABLE captcha
(
    id     BIGINT      NOT NULL,
    answer VARCHAR(64) NOT NULL,
    ts     BIGINT      NOT NULL,
    PRIMARY KEY (id)
);

CREATE INDEX ix_captcha_ts ON captcha (ts);
