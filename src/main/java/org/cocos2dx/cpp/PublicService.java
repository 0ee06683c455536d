package org.cocos2dx.cpp;

public class PublicService {
	private static final PublicService instance = new PublicService();
	private GameHandlerInterface gameHandler;

	public static PublicService getInstance() {
		return instance;
	}

	public GameHandlerInterface getGameHandler() {
		return gameHandler;
	}

	public void setGameHandler(GameHandlerInterface handler) {
		gameHandler = handler;
	}
}
