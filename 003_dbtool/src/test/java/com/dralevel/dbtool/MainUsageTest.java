/*
 * Runs dbtool's Main in a child JVM on this test's classpath, omitting the required --service
 * option. It expects the error exit code and usage text that names the missing option.
 */
package com.dralevel.dbtool;

import static org.assertj.core.api.Assertions.assertThat;

import com.dralevel.dbtool.api.ServiceMigrationState;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MainUsageTest {

    @Test
    void missingRequiredOptionEndsWithErrorCodeAndPrintsUsage() throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), Main.class.getName(),
                "--dbType", "mysql", "--operation", "check")
                .redirectErrorStream(true)
                .start();
        // The output is read fully before waitFor so the child cannot stall on a full pipe;
        // redirectErrorStream means usage printed to stderr is captured here too.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertThat(process.waitFor()).isEqualTo(ServiceMigrationState.ERROR.code);
        assertThat(output).contains("usage: db-tool").contains("--service");
    }
}
