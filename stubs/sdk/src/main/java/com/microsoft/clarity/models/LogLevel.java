// Stand-in for Microsoft Clarity's LogLevel (com.microsoft.clarity:clarity is not served).
package com.microsoft.clarity.models;

public enum LogLevel {
    Info
}
