package com.pelberel.nm.frontend.commands;

/**
 * Marker for the target of a command. Each command has its own sub-interface
 * (ExitCommandIF, SaveCommandIF, ...) with a can&lt;Action&gt;() method that gates the
 * command and an &lt;action&gt;() method that does its work.
 */
public interface CommandIF {
}
