package com.pelberel.nm.frontend.commands;

/**
 * Keeps the state a command changes so that the command can be undone.
 * createMemento is called before the command does its work; setMemento
 * puts the kept state back.
 */
public interface MementoImplementor {
	public Object createMemento(Command command);
	public boolean setMemento(Object memento);
}
