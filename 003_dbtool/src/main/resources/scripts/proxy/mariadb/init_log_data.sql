--WEB_DB_VERSION=1
-- Event log database `tc-db-log` of 007_proxy: the tables and views of the jOOQ classes in
-- 007_proxy com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log, created in the current database.
-- Run by 003_dbtool (`--service proxy_log`) and by 007_proxy itself when datasource.noDDL=false.
-- v_logs joins `tc-db-main`.`personal`: the main database must be migrated first under that name.
-- `parami` holds the version of this database for `dbtool --service proxy_log --operation check`.

CREATE TABLE IF NOT EXISTS `event_fields` (
    `NAME` VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `event_tree` (
    `ID` INT NOT NULL AUTO_INCREMENT,
    `NAME` VARCHAR(255),
    `GROUPS` VARCHAR(4000) DEFAULT '[]',
    `TYPES` VARCHAR(4000) DEFAULT '[]',
    PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `event_types` (
    `ID` INT NOT NULL AUTO_INCREMENT,
    `NAME` VARCHAR(255),
    `FIELDS` VARCHAR(4000) DEFAULT '[]',
    PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `events_filter` (
    `NAME` VARCHAR(255) NOT NULL,
    `EVENTS_TYPES` VARCHAR(4000),
    PRIMARY KEY (`NAME`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `logs` (
    `ID` INT NOT NULL AUTO_INCREMENT,
    `LOGTIME` DATETIME,
    `FRAMETS` BIGINT NOT NULL DEFAULT 0,
    `AREA` INT,
    `LOGDATA` LONGBLOB,
    `CUSTOM_DATA` VARCHAR(4000),
    `EMPHINT` INT DEFAULT -1,
    `DEVHINT` INT DEFAULT -1,
    PRIMARY KEY (`ID`),
    KEY `DEVHINT` (`DEVHINT`),
    KEY `EMPHINT` (`EMPHINT`),
    KEY `LOGTIME` (`LOGTIME`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `parami` (
    `ID` INT NOT NULL AUTO_INCREMENT,
    `NAME` VARCHAR(250),
    `PARAMVALUE` INT,
    PRIMARY KEY (`ID`),
    UNIQUE KEY `NAME` (`NAME`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE OR REPLACE VIEW `v_logs` as select `logs`.`ID` AS `ID`,`logs`.`LOGTIME` AS `LOGTIME`,cast(`logs`.`LOGTIME` as date) AS `LOGDATE`,`logs`.`FRAMETS` AS `FRAMETS`,`logs`.`AREA` AS `AREA`,`logs`.`LOGDATA` AS `LOGDATA`,`logs`.`EMPHINT` AS `EMPHINT`,`logs`.`DEVHINT` AS `DEVHINT`,conv(hex(substr(`logs`.`LOGDATA`,2,1)),16,10) AS `LOG_TYPE`,ord(substr(`logs`.`LOGDATA`,5,1)) AS `DIRECTION`,if(`tc-db-main`.`personal`.`ID` is null,'NONE',`tc-db-main`.`personal`.`EMP_TYPE`) AS `ACCESS_OBJECT_TYPE_ID` from (`logs` left join `tc-db-main`.`personal` on(`logs`.`EMPHINT` = `tc-db-main`.`personal`.`ID`)) where conv(hex(substr(`logs`.`LOGDATA`,2,1)),16,10) <> 0;

CREATE OR REPLACE VIEW `v_log_types` as select 6 AS `ID`,'passDetected2' AS `TYPE`,'Регистрация факта доступа' AS `NAME` union all select 7 AS `7`,'passDeny2' AS `passDeny2`,'Запрет доступа' AS `Запрет доступа` union all select 8 AS `8`,'fireUnlockBegin' AS `fireUnlockBegin`,'Разблокировка точки доступа по причине пожарной тревоги' AS `Разблокировка точки доступа по причине пожарной тревоги` union all select 9 AS `9`,'fireUnlockEnd' AS `fireUnlockEnd`,'Окончание пожарной тревоги и перевод точек доступа в нормальный режим' AS `Name_exp_3` union all select 10 AS `10`,'boxOpened' AS `boxOpened`,'Открытие корпуса контроллера' AS `Открытие корпуса контроллера` union all select 11 AS `11`,'boxClosed' AS `boxClosed`,'Закрытие корпуса контроллера' AS `Закрытие корпуса контроллера` union all select 12 AS `12`,'apOnlineStatus' AS `apOnlineStatus`,'Изменение статуса наличия связи с точкой доступа' AS `Изменение статуса наличия связи с точкой доступа` union all select 13 AS `13`,'devAction' AS `devAction`,'Осуществление с исполнительным механизмом некоторых действий' AS `Осуществление с исполнительным механизмом некоторых действий` union all select 15 AS `15`,'voltageStatus' AS `voltageStatus`,'Изменение статуса питающего напряжения контроллера' AS `Изменение статуса питающего напряжения контроллера` union all select 16 AS `16`,'doorHoldBegin' AS `doorHoldBegin`,'Начало удержания двери' AS `Начало удержания двери` union all select 17 AS `17`,'lprNumberEvent' AS `lprNumberEvent`,'Событие распознавания гос. номера автомобиля' AS `Событие распознавания гос. номера автомобиля` union all select 18 AS `18`,'mngStateChanged' AS `mngStateChanged`,'Изменение режима блокировки точки доступа' AS `Изменение режима блокировки точки доступа` union all select 19 AS `19`,'text' AS `text`,'Произвольное текстовое сообщение' AS `Произвольное текстовое сообщение` union all select 21 AS `21`,'doorHoldEnd' AS `doorHoldEnd`,'Завершение удержания двери' AS `Завершение удержания двери` union all select 22 AS `22`,'text2' AS `text2`,'Произвольное текстовое сообщение с дополнительным признаком тревожности' AS `Name_exp_3` union all select 23 AS `23`,'alkoDingoRawReport' AS `alkoDingoRawReport`,'Сырой отчет алкотестера «Динго»' AS `Сырой отчет алкотестера «Динго»` union all select 24 AS `24`,'accessAborted' AS `accessAborted`,'Отказ от доступа' AS `Отказ от доступа` union all select 25 AS `25`,'waitingRuleStage' AS `waitingRuleStage`,'Начато ожидание следующего события в сценарии авторизации доступа' AS `Name_exp_3` union all select 26 AS `26`,'lockFail' AS `lockFail`,'Авария замка согласно датчику холла' AS `Авария замка согласно датчику холла` union all select 27 AS `27`,'faceVerificationFailed' AS `faceVerificationFailed`,'«Лицо не опознано» в режиме мягкой верификации лица' AS `«Лицо не опознано» в режиме мягкой верификации лица` union all select 28 AS `28`,'faceRecognized' AS `faceRecognized`,'«Лицо распознано» в режиме идентификации по лицу' AS `«Лицо распознано» в режиме идентификации по лицу`;

CREATE OR REPLACE VIEW `v_logs_in` as select `v_logs`.`LOGTIME` AS `DATETIME`,`v_logs`.`EMPHINT` AS `ACCESS_OBJECT_ID`,`v_logs`.`LOGTIME` AS `IN_TIME`,`v_logs`.`DEVHINT` AS `IN_ACCESS_POINT_ID`,NULL AS `OUT_TIME`,NULL AS `OUT_ACCESS_POINT_ID`,'IN' AS `DIRECTION` from `v_logs` where `v_logs`.`DIRECTION` = 2 and `v_logs`.`LOG_TYPE` = 6;

CREATE OR REPLACE VIEW `v_logs_out` as select `v_logs`.`LOGTIME` AS `DATETIME`,`v_logs`.`EMPHINT` AS `ACCESS_OBJECT_ID`,NULL AS `IN_TIME`,NULL AS `IN_ACCESS_POINT_ID`,`v_logs`.`LOGTIME` AS `OUT_TIME`,`v_logs`.`DEVHINT` AS `OUT_ACCESS_POINT_ID`,'OUT' AS `DIRECTION` from `v_logs` where `v_logs`.`DIRECTION` = 1 and `v_logs`.`LOG_TYPE` = 6;

-- The schema version checked by `dbtool --operation check` (keep equal to the first line of init_main_data.sql).
INSERT INTO `parami` (`NAME`, `PARAMVALUE`) VALUES ('WEB_DB_VERSION', 1)
    ON DUPLICATE KEY UPDATE `PARAMVALUE` = VALUES(`PARAMVALUE`);
