// Stand-in for Microsoft Clarity's ClarityConfig (com.microsoft.clarity:clarity is not served): the project and user a session is for.
package com.microsoft.clarity;

import com.microsoft.clarity.models.LogLevel;

public class ClarityConfig {
    private final String projectId;
    private String userId;
    private LogLevel logLevel;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) { this.userId = userId; }
    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }
}
