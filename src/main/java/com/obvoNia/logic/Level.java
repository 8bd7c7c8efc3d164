/*
 * Loads the first tile map and the player and ties both to the shared camera. Each frame, update
 * advances the player before refreshing the camera, and render draws the map first and the player
 * over it.
 */
package com.obvoNia.logic;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.obvoNia.objects.ObvoNia;

public class Level {

	private OrthographicCamera camera;
	public ObvoNia obvoNia;
	
	private OrthogonalTiledMapRenderer mapRenderer;
	private TiledMap map;

	public Level(OrthographicCamera camera) {
		this.camera = camera;
		init("levelMaps/level_1.tmx");
	}

	private void init(String mapFile) {
		obvoNia = new ObvoNia();
		map = new TmxMapLoader().load(mapFile);
		// The player is handed the layer named BlockedLayer; if the map has no such layer, the
		// lookup returns null and the player receives null.
		obvoNia.setTiledLayer((TiledMapTileLayer) map.getLayers().get("BlockedLayer"));
		mapRenderer = new OrthogonalTiledMapRenderer(map);
		mapRenderer.setView(camera);
	}

	public void update(float delta) {
		obvoNia.update(delta);
		camera.update();
	}

	public void render(SpriteBatch batch) {
		camera.update();
		mapRenderer.setView(camera);
		mapRenderer.render();
		
		// The batch is begun and ended here, so the caller must pass it in without having begun
		// it.
		batch.begin();
		obvoNia.render(batch);
		batch.end();
	}

	public void dispose() {
		map.dispose();
		mapRenderer.dispose();
	}
}
