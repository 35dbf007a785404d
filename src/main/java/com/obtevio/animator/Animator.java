/*
 * Runs an interactive keyframe editor for a jointed character: each named track holds a
 * time-sorted list of KeyFrame objects, shown as one 40-pixel row of a scrollable, zoomable
 * timeline with 100-pixel cells per time unit. The constructor builds every widget and registers
 * the tracks; tick then reads mouse, keys and buttons to scroll, scrub, select a cell and create,
 * move, retune or delete keyframes; render draws the timeline, side panels and a preview. Shared
 * fields link them: yselection picks the row, selectionIndex the cell and index the playhead.
 * render calls setData to sample every track at the playhead for SmartCostume.getPose, and compile
 * prints the tracks as Java source.
 */
package com.obtevio.animator;

import com.obtevio.animator.gfx.ImageLoader;
import com.obtevio.animator.gfx.transform.Tran;
import com.obtevio.animator.utils.BevelIndent;
import com.obtevio.animator.utils.BevelPlatform;
import com.obtevio.animator.utils.Button;
import com.obtevio.animator.utils.IconButton;
import com.obtevio.animator.utils.KeyFrame;
import com.obtevio.animator.utils.Public;
import com.obtevio.animator.utils.Slider;
import com.obtevio.animator.utils.TabMenu;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Animator {
	Handler game;

	/**
	 * Track name to value sampled at the playhead; setData rebuilds it on every render, and the
	 * preview pose and the position labels read it.
	 */
	Map<String, Double> data = new HashMap<String, Double>();

	/**
	 * Keyframes per track, kept sorted by time by create; framename gives the rows their order,
	 * since the map's own order is undefined, and a row index such as yselection becomes a key
	 * through framename.get.
	 */
	Map<String, ArrayList<KeyFrame>> framedata = new HashMap<String, ArrayList<KeyFrame>>();
	ArrayList<String> framename = new ArrayList<String>();

	IconButton lengthP, lengthM;
	/**
	 * Last time unit on the timeline; tick keeps it at 1 or more, and cells 0 through
	 * animationLength are drawn, so 20 gives 21 cells.
	 */
	double animationLength = 20;

	/**
	 * Timeline view: zt is the zoom factor, xt the horizontal scroll in unzoomed pixels (time
	 * times 100) and yt the vertical scroll in pixels, each passed through Public.range every
	 * tick.
	 */
	double zt = 1, xt = 0, yt = 0;

	/**
	 * index is the fractional playhead time advanced while playing; selectionIndex holds the whole
	 * time unit of the selected cell.
	 */
	double index = 0, selectionIndex = 0; // Timeline index double and current selection
	/**
	 * Row of the selected track, an index into framename.
	 */
	int yselection = 0;
	boolean playing = true;

	BevelIndent empty, locked, keyed, selected, keyedselected;
	BevelPlatform sideTabs;

	Polygon indexHead;
	BufferedImage renderHead;

	IconButton anilenP, xposP, yposP, posP, rotP, valP, anilenM, xposM, yposM, posM, rotM, valM, play, pause;
	Slider animationSpeed, keyType, keyEasing;
	IconButton head, rarm, rfarm, larm, lfarm, body, rleg, rfleg, lleg, lfleg, rshoe, lshoe, rhand, lhand;

	/**
	 * Set by Delete and cleared by Yes or No; while it is set, the confirmation buttons tick and
	 * render.
	 */
	boolean removing = false;
	Button keyDelete, keyCreate, keyConfirm, keyDeny, compile;

	/**
	 * Column strips of six empty cells, 100 by 240; drawTimelineCells tiles unlocked and its
	 * yellow-tinted copy bselected.
	 */
	BufferedImage unlocked, blocked, bselected;
	SerialImage IMAGETESTING;

	/**
	 * Orders keyframes by ascending time for the sorts in create.
	 */
	Comparator<KeyFrame> sorter;

	TabMenu tabs;

	/**
	 * Loads textures and builds every widget at fixed screen positions; tabs must exist before the
	 * set calls, because set adds a menu for each part.
	 */
	public Animator(Handler game) throws Exception {
		this.game = game;

		SmartCostume.setDefault();

		sorter = new Comparator<KeyFrame>() {
			public int compare(KeyFrame a, KeyFrame b) {
				return (a.getTime() < b.getTime() ? -1 : 1);
			}
		};
		// keyed, selected and keyedselected share the same settings and differ only in the tint
		// applied afterwards.
		empty = new BevelIndent(2, 2, 100, 40);
		keyed = new BevelIndent(2, 2, 100, 40, 400, 0);
		keyed.affectImage(Color.red);
		locked = new BevelIndent(2, 2, 100, 40, 150, 0);
		selected = new BevelIndent(2, 2, 100, 40, 400, 0);
		selected.affectImage(Color.yellow);
		keyedselected = new BevelIndent(2, 2, 100, 40, 400, 0);
		keyedselected.affectImage(new Color(255, 150, 0));
		sideTabs = new BevelPlatform(2, 2, 200, 550);
		indexHead = new Polygon();
		indexHead.addPoint(0, 0);
		indexHead.addPoint(40, 0);
		indexHead.addPoint(30, 10);
		indexHead.addPoint(0, 10);

		// Plus buttons take the left 32-pixel tile of the shared icon sheet, and the matching
		// minus buttons below take the tile beside it.
		anilenP = new IconButton(game, 120, 8, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(0, 0, 32, 32));
		xposP = new IconButton(game, 120, 80, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(0, 0, 32, 32));
		yposP = new IconButton(game, 120, 140, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(0, 0, 32, 32));
		posP = new IconButton(game, 1100, 200, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(0, 0, 32, 32));
		valP = new IconButton(game, 1100, 260, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(0, 0, 32, 32));
		rotP = new IconButton(game, 120, 200, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(0, 0, 32, 32));

		anilenM = new IconButton(game, 50, 8, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(32, 0, 32, 32));
		xposM = new IconButton(game, 50, 80, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(32, 0, 32, 32));
		yposM = new IconButton(game, 50, 140, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(32, 0, 32, 32));
		posM = new IconButton(game, 1200, 200, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(32, 0, 32, 32));
		valM = new IconButton(game, 1200, 260, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(32, 0, 32, 32));
		rotM = new IconButton(game, 50, 200, ImageLoader.loadImage("/textures/Gui/+-.png").getSubimage(32, 0, 32, 32));

		keyDelete = new Button(game, 1180, 10, "Deletes the selected keyframe", "Delete", 1);
		keyCreate = new Button(game, 1180, 50, "Creates a keyframe in the selected timeline spot", "Create", 1);
		keyConfirm = new Button(game, 1120, 120, "Confirms the selected action", "Yes", 1);
		keyDeny = new Button(game, 1240, 120, "Denies the selected action", "No", 1);

		// Part-picker icons; selectionTick jumps to the matching rot row when one is clicked.
		head = new IconButton(game, 240, 10,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultFace.png").getSubimage(0, 0, 36, 36));
		rarm = new IconButton(game, 220, 50,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultArms.png").getSubimage(0, 0, 36, 36));
		rfarm = new IconButton(game, 220, 90,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultArms.png").getSubimage(0, 36, 36, 36));
		larm = new IconButton(game, 260, 50,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultArms.png").getSubimage(36, 0, 36, 36));
		lfarm = new IconButton(game, 260, 90,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultArms.png").getSubimage(36, 36, 36, 36));
		rhand = new IconButton(game, 220, 130,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultHands.png").getSubimage(0, 0, 36, 36));
		lhand = new IconButton(game, 260, 130,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultHands.png").getSubimage(0, 0, 36, 36));
		body = new IconButton(game, 240, 170,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultBody.png").getSubimage(0, 0, 36, 36));
		rleg = new IconButton(game, 220, 210,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultLegs.png").getSubimage(0, 0, 36, 36));
		rfleg = new IconButton(game, 220, 250,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultLegs.png").getSubimage(0, 36, 36, 36));
		lleg = new IconButton(game, 260, 210,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultLegs.png").getSubimage(0, 0, 36, 36));
		lfleg = new IconButton(game, 260, 250,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultLegs.png").getSubimage(0, 36, 36, 36));
		rshoe = new IconButton(game, 220, 290,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultShoe.png").getSubimage(0, 0, 36, 36));
		lshoe = new IconButton(game, 260, 290,
				ImageLoader.loadImage("/textures/Player/Smart/DefaultShoe.png").getSubimage(0, 0, 36, 36));

		compile = new Button(game, 50, 400, "Compiles the set animation", "Compile", 1);

		// Initial playhead image; tick replaces it with a filled red shape on every call.
		renderHead = new BufferedImage(40, 10, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g = renderHead.createGraphics();
		g.drawPolygon(indexHead);
		g.dispose();

		tabs = new TabMenu(game, 0, 430, 1280, 400);

		tabs.addMenu("General");

		// Root tracks are added before the parts, so rows 0 to 2 are x, y and blinking, and each
		// part's nine tracks follow in the order of the set calls, 129 rows in all.
		framedata.put("x", new ArrayList<KeyFrame>());
		framename.add("x");
		framedata.put("y", new ArrayList<KeyFrame>());
		framename.add("y");
		framedata.put("blinking", new ArrayList<KeyFrame>());
		framename.add("blinking");

		set("face");
		set("body");
		set("rightarm");
		set("rightforearm");
		set("righthand");
		set("leftarm");
		set("leftforearm");
		set("lefthand");
		set("rightleg");
		set("rightforeleg");
		set("rightshoe");
		set("leftleg");
		set("leftforeleg");
		set("leftshoe");

		animationSpeed = new Slider(game, 0, 1, .05, false, "Animation Speed");
		keyType = new Slider(game, 0, 3, 1, false, "Keyframe type");
		keyEasing = new Slider(game, 0, 2, 2, false, "Keyframe easing");

		// Six stacked empty cells, one row more than the 180-pixel timeline shows, so shifting the
		// strip up by as much as 39 pixels for smooth scrolling still fills the view.
		unlocked = new BufferedImage(100, 240, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D tG = unlocked.createGraphics();
		tG.setColor(Color.black);
		for (int y = 0; y < unlocked.getHeight() / 40; y++) {
			tG.drawImage(empty.getImage(), 0, y * 40, null);
		}
		tG.dispose();

		blocked = Tran.staticShader(unlocked, 150, 0);
		bselected = Tran.effectColor(Tran.staticShader(unlocked, 400, 0), Color.yellow);

		// Play and pause share one spot; tick and render use only the one that matches the playing
		// flag.
		play = new IconButton(game, 210, 460,
				Tran.scale(ImageLoader.loadImage("/textures/Gui/playpause.png").getSubimage(18, 0, 18, 18), 2, 2));
		pause = new IconButton(game, 210, 460,
				Tran.scale(ImageLoader.loadImage("/textures/Gui/playpause.png").getSubimage(0, 0, 18, 18), 2, 2));

		// Testing objects
		IMAGETESTING = new SerialImage(ImageLoader.loadImage("/textures/Player/Player.png").getSubimage(0, 0, 36, 54));
		IMAGETESTING.normalize();
	}

	/**
	 * Registers the nine tracks of one part, named by appending suffixes such as rot or cropx to
	 * s, and adds a tab named s; getPart reverses this naming.
	 */
	private void set(String s) {
		framedata.put(s + "rot", new ArrayList<KeyFrame>());
		framename.add(s + "rot");
		framedata.put(s + "x", new ArrayList<KeyFrame>());
		framename.add(s + "x");
		framedata.put(s + "y", new ArrayList<KeyFrame>());
		framename.add(s + "y");
		framedata.put(s + "width", new ArrayList<KeyFrame>());
		framename.add(s + "width");
		framedata.put(s + "cropx", new ArrayList<KeyFrame>());
		framename.add(s + "cropx");
		framedata.put(s + "cropy", new ArrayList<KeyFrame>());
		framename.add(s + "cropy");
		framedata.put(s + "cropw", new ArrayList<KeyFrame>());
		framename.add(s + "cropw");
		framedata.put(s + "croph", new ArrayList<KeyFrame>());
		framename.add(s + "croph");
		framedata.put(s + "ontop", new ArrayList<KeyFrame>());
		framename.add(s + "ontop");
		tabs.addMenu(s);
	}

	/**
	 * Handles one frame of input in a fixed order: view scrolling and limits, playhead image,
	 * sliders, transform and part buttons, keyframe moves and value steps, length, playback, cell
	 * clicks, create and delete, then compile. Slider values are written into the selected
	 * keyframe before click handling loads a newly clicked keyframe into the sliders, so each new
	 * selection keeps its own settings.
	 */
	public void tick() {
		if (game.getKeyManager().f2) {
			System.out.println("Reloading resources..");
			SmartCostume.setDefault();
		}

		// Wheel and drags count only below y 490, over the ruler, timeline and scrollbars. Ctrl
		// zooms by 5 percent of the current zoom per notch, Shift pans by a distance divided by
		// the zoom so the on-screen step stays 20 pixels, and a plain wheel scrolls rows by 20
		// pixels.
		if (game.getMouse().rMouseY() > 490) {
			if (game.getKeyManager().keys[KeyEvent.VK_CONTROL])
				zt -= game.getMouse().getMouseScroll() * .05 * zt;
			else if (game.getKeyManager().keys[KeyEvent.VK_SHIFT])
				xt += game.getMouse().getMouseScroll() * 20 / zt;
			else
				yt += game.getMouse().getMouseScroll() * 20;
			if (game.getMouse().fullLeft) {
				// Coordinates are relative to the ruler top at y 500: x past 1260 drags the
				// vertical scrollbar, y above 200 drags the bottom scrollbar, and y under 20
				// scrubs the playhead. With zt 1 and xt 0, a drag at x 460 on the ruler sets index
				// to (460 - 160) / 100 = 3.
				int y = game.getMouse().rMouseY() - 500;
				int x = game.getMouse().rMouseX();

				if (x > 1260)
					yt = y / 200d * framename.size() * 40;
				else if (y > 200)
					xt = x / 1260d * animationLength * 100;
				else if (y < 20)
					index = (x - 160) / 100d / zt + xt / 100d;
			}
		}

		// Bounds passed to Public.range: zoom from 0.1 to 10, horizontal scroll up to the timeline
		// end, and vertical scroll up to the row total times 40 less the 180 visible pixels, which
		// is 4980 with 129 rows.
		zt = Public.range(.1, 10, zt);
		xt = Public.range(0, animationLength * 100, xt);

		yt = Public.range(0, (framedata.keySet().size() * 40) - 180, yt);

		// The playhead shape is rebuilt and repainted red into a fresh 40 by 10 image on every
		// tick.
		indexHead = new Polygon();
		indexHead.addPoint(0, 0);
		indexHead.addPoint(40, 0);
		indexHead.addPoint(25, 10);
		indexHead.addPoint(15, 10);

		compile.tick();

		renderHead = new BufferedImage(40, 10, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g = renderHead.createGraphics();
		g.setColor(Color.red);
		g.fillPolygon(indexHead);
		g.dispose();

		animationSpeed.tick(590, 470);
		keyType.tick(1120, 350);
		keyEasing.tick(1120, 420);

		// Keeps the selected keyframe's settings tied to the sliders; the type is stored one below
		// the keyType value, which is why render looks it up as keytypes[type + 1].
		if (getByTime((int) selectionIndex) != null) {
			getByTime((int) selectionIndex).type = keyType.getValue() - 1;
			getByTime((int) selectionIndex).easing = keyEasing.getValue();
		}

		anilenP.tick();
		anilenM.tick();

		transformTick();

		selectionTick();

		posP.tick();
		posM.tick();
		valP.tick();
		valM.tick();
		// Moves the selected keyframe one time unit later: a frame is made at x + 1 if none is
		// there, given the old value, and the old frame is removed, then the selection follows it.
		// If a frame already sits at x + 1, its value is overwritten.
		if (posP.on) {
			int x = (int) selectionIndex;
			if (getByTime(x) != null) {
				create(x + 1);
				getByTime(x + 1).setVal(getByTime(x).getVal());
				remove(x);

				selectionIndex++;
			}
		}
		// Mirror of the move above, one time unit earlier.
		if (posM.on) {
			int x = (int) selectionIndex;
			if (getByTime(x) != null) {
				create(x - 1);
				getByTime(x - 1).setVal(getByTime(x).getVal());
				remove(x);

				selectionIndex--;
			}
		}
		// Value steps are 5 with Shift, 0.1 with Ctrl and otherwise 1; Shift wins when both are
		// held.
		if (valP.on)
			if (getByTime((int) selectionIndex) != null)
				getByTime((int) selectionIndex).setVal(
						getByTime((int) selectionIndex).getVal()
								+ (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 5
										: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? .1 : 1)));
		if (valM.on)
			if (getByTime((int) selectionIndex) != null)
				getByTime((int) selectionIndex).setVal(
						getByTime((int) selectionIndex).getVal()
								- (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 5
										: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? .1 : 1)));

		if (anilenP.on)
			animationLength += 1;
		if (anilenM.on)
			animationLength -= 1;
		animationLength = Math.max(animationLength, 1);
		// Only the visible button is ticked, so a click flips the playing flag; while playing, the
		// playhead advances by the speed slider's whole value each tick.
		if (playing) {
			index += animationSpeed.getWholeValue();
			pause.tick();
			if (pause.on)
				playing = false;
		} else {
			play.tick();
			if (play.on)
				playing = true;
		}
		// Wraps after the last cell: with a length of 20 the playhead runs up to just under 21,
		// covering cells 0 to 20, then restarts at 0.
		if (index >= (animationLength + 1)) {
			index = 0;
		}
		// Clicks inside the 180-pixel timeline pick a row and, between x 100 and 1270, a cell.
		// With yt 80, a click at y 600 gives (600 - 520 + 80) / 40 = row 4; with zt 1 and xt 0, a
		// click at x 460 gives cell 3. A keyframe found there loads its type and easing into the
		// sliders.
		if (game.getMouse().isClicked()) {
			int y = (int) ((game.getMouse().rMouseY() - 520) + yt);
			if (game.getMouse().rMouseY() > 520 && game.getMouse().rMouseY() < 700) {
				yselection = (int) (y / 40d);
				int x = (int) ((game.getMouse().rMouseX() - 160) + (xt * zt));
				if (game.getMouse().rMouseX() > 100 && game.getMouse().rMouseX() < 1270)
					selectionIndex = (int) (x / (100d * zt));
				if (getByTime((int) selectionIndex) != null) {
					System.out.println("Setting keytype " + (getByTime((int) selectionIndex).type + 1));
					keyType.setValue(getByTime((int) selectionIndex).type + 1);
					keyEasing.setValue(getByTime((int) selectionIndex).easing);
				}
			}
		}
		keyDelete.setY(160);
		keyCreate.tick();
		keyDelete.tick();
		// Delete only sets removing; the selected keyframe goes when Yes is pressed, and No
		// cancels.
		if (keyDelete.on)
			removing = true;
		if (removing) {
			keyConfirm.tick();
			keyDeny.tick();
			if (keyConfirm.on) {
				remove((int) selectionIndex);
				removing = false;
			} else if (keyDeny.on) {
				removing = false;
			}
		}
		// Adds a keyframe at the selected cell of the selected row, if that time is free.
		if (keyCreate.on)
			create((int) selectionIndex);

		if (compile.on)
			compile();
	}

	/**
	 * Edits the x, y and rot tracks of the part that owns the selected row, at the selected cell,
	 * creating the keyframe first when it is missing. Each control checks that its track exists,
	 * so nothing happens on the blinking row, while on the root x and y rows the part is empty and
	 * the position buttons edit x and y themselves. A plus press wins over a minus press.
	 */
	public void transformTick() {
		xposP.tick();
		xposM.tick();
		if (xposP.on && framename.contains(getPart() + "x")) {
			if (getByTime((int) selectionIndex, getPart() + "x") == null)
				create((int) selectionIndex, getPart() + "x");
			getByTime((int) selectionIndex, getPart() + "x").setVal(getByTime((int) selectionIndex, getPart() + "x")
					.getVal() + (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 5
							: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? .1 : 1)));
		} else if (xposM.on && framename.contains(getPart() + "x")) {
			if (getByTime((int) selectionIndex, getPart() + "x") == null)
				create((int) selectionIndex, getPart() + "x");
			getByTime((int) selectionIndex, getPart() + "x").setVal(getByTime((int) selectionIndex, getPart() + "x")
					.getVal() - (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 5
							: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? .1 : 1)));
		}
		yposP.tick();
		yposM.tick();
		if (yposP.on && framename.contains(getPart() + "y")) {
			if (getByTime((int) selectionIndex, getPart() + "y") == null)
				create((int) selectionIndex, getPart() + "y");
			getByTime((int) selectionIndex, getPart() + "y").setVal(getByTime((int) selectionIndex, getPart() + "y")
					.getVal() + (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 5
							: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? .1 : 1)));
		} else if (yposM.on && framename.contains(getPart() + "y")) {
			if (getByTime((int) selectionIndex, getPart() + "y") == null)
				create((int) selectionIndex, getPart() + "y");
			getByTime((int) selectionIndex, getPart() + "y").setVal(getByTime((int) selectionIndex, getPart() + "y")
					.getVal() - (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 5
							: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? .1 : 1)));
		}
		rotP.tick();
		rotM.tick();
		// Rotation steps are 10 with Shift, 1 with Ctrl and otherwise 5.
		if (rotP.on && framename.contains(getPart() + "rot")) {
			if (getByTime((int) selectionIndex, getPart() + "rot") == null)
				create((int) selectionIndex, getPart() + "rot");
			getByTime((int) selectionIndex, getPart() + "rot").setVal(getByTime((int) selectionIndex, getPart() + "rot")
					.getVal() + (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 10
							: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? 1 : 5)));
		} else if (rotM.on && framename.contains(getPart() + "rot")) {
			if (getByTime((int) selectionIndex, getPart() + "rot") == null)
				create((int) selectionIndex, getPart() + "rot");
			getByTime((int) selectionIndex, getPart() + "rot").setVal(getByTime((int) selectionIndex, getPart() + "rot")
					.getVal() - (game.getKeyManager().keys[KeyEvent.VK_SHIFT] ? 10
							: (game.getKeyManager().keys[KeyEvent.VK_CONTROL] ? 1 : 5)));
		}
	}

	/**
	 * Handles the part icons: a click selects that part's rot row and sets yt to the row times 40,
	 * so the row sits at the top of the timeline.
	 */
	public void selectionTick() {
		int row = yselection;
		head.tick();
		rarm.tick();
		rfarm.tick();
		larm.tick();
		lfarm.tick();
		lhand.tick();
		rhand.tick();
		body.tick();
		rleg.tick();
		rfleg.tick();
		lleg.tick();
		lfleg.tick();
		lshoe.tick();
		rshoe.tick();

		if (head.on) { // Head
			yselection = framename.indexOf("facerot");
			yt = yselection * 40;
		}

		else if (rarm.on) {
			yselection = framename.indexOf("rightarmrot");
			yt = yselection * 40;
		} else if (rfarm.on) {
			yselection = framename.indexOf("rightforearmrot");
			yt = yselection * 40;
		} else if (larm.on) { // Arms
			yselection = framename.indexOf("leftarmrot");
			yt = yselection * 40;
		} else if (lfarm.on) {
			yselection = framename.indexOf("leftforearmrot");
			yt = yselection * 40;
		} else if (lhand.on) { // Hands
			yselection = framename.indexOf("lefthandrot");
			yt = yselection * 40;
		} else if (rhand.on) {
			yselection = framename.indexOf("righthandrot");
			yt = yselection * 40;
		} else if (body.on) { // Body
			yselection = framename.indexOf("bodyrot");
			yt = yselection * 40;
		} else if (rleg.on) {
			yselection = framename.indexOf("rightlegrot");
			yt = yselection * 40;
		} else if (rfleg.on) {
			yselection = framename.indexOf("rightforelegrot");
			yt = yselection * 40;
		} else if (lleg.on) { // Legs
			yselection = framename.indexOf("leftlegrot");
			yt = yselection * 40;
		} else if (lfleg.on) {
			yselection = framename.indexOf("leftforelegrot");
			yt = yselection * 40;
		} else if (rshoe.on) { // Shoes
			yselection = framename.indexOf("rightshoerot");
			yt = yselection * 40;
		} else if (lshoe.on) {
			yselection = framename.indexOf("leftshoerot");
			yt = yselection * 40;
		}
		// Loads the newly selected row's keyframe into the sliders, as a click on a cell does.
		if (yselection != row && getByTime((int) selectionIndex) != null) {
			keyType.setValue(getByTime((int) selectionIndex).type + 1);
			keyEasing.setValue(getByTime((int) selectionIndex).easing);
		}

	}

	/**
	 * Prints Java source that rebuilds the non-empty tracks as a map from track name to keyframe
	 * list, one KeyFrame(value, time, type, easing) call per frame; tracks come out in the
	 * HashMap's iteration order.
	 */
	public void compile() {
		System.out.println("Map<String, ArrayList<KeyFrame>> data = new HashMap<String, ArrayList<KeyFrame>>();");
		System.out.println("ArrayList<KeyFrame> array;" + System.lineSeparator());
		for (String key : framedata.keySet()) {
			if (framedata.get(key).size() == 0)
				continue;
			System.out.println("array=new ArrayList<KeyFrame>();");
			for (int i = 0; i < framedata.get(key).size(); i++) {
				KeyFrame k = framedata.get(key).get(i);
				System.out.println("array.add(new KeyFrame(" + k.getVal() + ", " + k.getTime() + ", " + k.type + ", "
						+ k.easing + "));");
			}
			System.out.println("data.put(\"" + key + "\", array);" + System.lineSeparator());
		}
		System.out.println(System.lineSeparator() + "return data;");
	}

	/**
	 * Looks up a keyframe in the selected row.
	 */
	private KeyFrame getByTime(int time) {
		return getByTime(time, yselection);
	}

	private KeyFrame getByTime(int time, int y) {
		return getByTime(time, framename.get(y));
	}

	/**
	 * Returns the first keyframe in track s whose time, truncated to an int, equals time, or null
	 * when there is none; s must be a registered track name.
	 */
	private KeyFrame getByTime(int time, String s) {
		for (int i = 0; i < framedata.get(s).size(); i++) {
			if (framedata.get(s).get(i) != null && (int) framedata.get(s).get(i).getTime() == time)
				return framedata.get(s).get(i);
		}
		return null;
	}

	/**
	 * Adds a keyframe at position to the selected row only if that time is free, seeding its value
	 * with KeyFrame.getValue for the track at that time, the same call setData samples with, then
	 * sorts the row by time.
	 */
	private void create(int position) {
		if (getByTime(position) == null) {
			getFrames(yselection).add(new KeyFrame(KeyFrame.getValue(getFrames(yselection), position), position));
		}
		getFrames(yselection).sort(sorter);
	}

	/**
	 * Same as create(int) for the named track s.
	 */
	private void create(int position, String s) {
		if (getByTime(position, s) == null) {
			framedata.get(s).add(new KeyFrame(KeyFrame.getValue(framedata.get(s), position), position));
		}
		framedata.get(s).sort(sorter);
	}

	/**
	 * Removes the selected row's keyframe at position, if any.
	 */
	private void remove(int position) {
		if (getByTime(position) != null) {
			framedata.get(framename.get(yselection)).remove(getByTime(position));
		}
	}

	/**
	 * Draws back to front: timeline cells and keyframes, the selection outlines and the label
	 * column, then the top area and bars, which cover anything scrolled above y 520, then panels,
	 * labels, widgets and the preview. setData runs midway, so the labels and the preview see
	 * every track sampled at the current playhead.
	 */
	public void render(Graphics2D g) {
		g.setColor(new Color(80, 80, 80));
		g.fillRect(160, 520, 1100, 180);

		// The cell image is built at zoom 1, stretched by zt and offset left by the scrolled
		// distance xt * zt.
		g.drawImage(drawTimelineCells(), 160 - (int) (xt * zt), 520, (int) ((animationLength * 100 + 100) * zt), 180,
				null);
		for (String s : framename) {
			for (KeyFrame k : framedata.get(s)) {
				// A keyframe in the playhead's cell uses the orange style; screen x is 160 + (time
				// * 100 - xt) * zt, and screen y is 520 plus the row's 40-pixel slot less yt.
				g.drawImage(k.getTime() == (int) index ? keyedselected.getImage() : keyed.getImage(),
						(int) (k.getTime() * 100 * zt - xt * zt) + 160, (int) (framename.indexOf(s) * 40 - yt) + 520,
						(int) (100 * zt), 40, null);
			}
		}
		g.setColor(Color.orange);
		if (yselection >= 0)
			g.drawRect(0, (int) ((yselection * 40) + 520 - yt), 1280, 40);
		// Two nested red outlines mark the selected cell.
		if (selectionIndex >= 0) {
			g.setColor(Color.red);
			g.drawRect((int) (((selectionIndex * 100) - xt) * zt + 160), (int) ((yselection * 40) + 520 - yt),
					(int) (100 * zt), 40);
			g.drawRect((int) (((selectionIndex * 100) - xt) * zt + 160) + 1, (int) ((yselection * 40) + 520 - yt) + 1,
					(int) (100 * zt) - 2, 38);
		}
		g.setColor(Color.gray);
		g.fillRect(0, 520, 160, 200);
		g.setFont(Public.defaultBoldFont.deriveFont(16f));
		g.setColor(Color.white);
		for (int i = 0; i < framename.size(); i++) {
			g.drawString(framename.get(i), 2, (int) ((i * 40) + 545 - yt));
		}

		g.setColor(new Color(170, 210, 255));
		g.fillRect(0, 0, 1280, 520);

		g.setColor(Color.darkGray);
		g.fillRect(0, 500, 1280, 20);
		g.setColor(Color.gray);
		// The ruler's lighter band spans cells 0 to animationLength at the current zoom.
		g.fillRect((int) (160 - xt * zt), 500, (int) ((animationLength + 1) * 100 * zt), 20);
		g.setColor(Color.darkGray);
		g.fillRect(0, 700, 1280, 20);
		g.setColor(Color.lightGray);
		// Bottom scrollbar thumb: width 128 / zt, placed by xt as a share of the full length. With
		// zt 1 and xt at half the length, the thumb is 128 wide at x (1280 - 128 - 20) * 0.5 =
		// 566.
		int width = (int) (128 / zt);
		int w = (int) ((1280 - width - 20) * (xt / (animationLength * 100)));
		g.fillRoundRect(w, 700, width, 20, 10, 10);
		g.setColor(Color.darkGray);
		g.fillRect(1260, 520, 20, 180);
		g.setColor(Color.lightGray);
		// Vertical thumb y moves from 500 at the top row in proportion to yt over the total row
		// height.
		int h = (int) (500 + (140 * (yt / (framename.size() * 40))));

		g.fillRoundRect(1260, h, 20, 64, 10, 10);

		// The playhead image snaps to the whole cell of index.
		g.drawImage(renderHead, (int) (160 + (int) index * 100 * zt - xt * zt), 500, (int) (100 * zt), 20, null);

		g.drawImage(sideTabs.getImage().getSubimage(0, 25, 200, 500), 0, 0, null);
		g.drawImage(sideTabs.getImage().getSubimage(0, 25, 200, 500), 1080, 0, null);

		anilenP.render(g);
		anilenM.render(g);
		xposP.render(g);
		xposM.render(g);
		yposP.render(g);
		yposM.render(g);
		rotP.render(g);
		rotM.render(g);
		posP.render(g);
		posM.render(g);
		valP.render(g);
		valM.render(g);

		compile.render(g);

		// Samples all tracks at the playhead before the labels and the preview read data.
		setData();

		String[] keyeasings = { "In", "Out", "In-out" };
		String[] keytypes = { "Instant", "Linear", "Sine", "Cubic" };

		// Text mode is switched to 2 for these labels and restored to 0 afterward, since
		// Tran.TEXT_MODE is shared by all later text drawing.
		Tran.TEXT_MODE = 2;
		Tran.drawOutlinedText(g, 100, 40, "Animation Length " + (int) animationLength, 1, Color.black, Color.white);
		// Position labels read the selected part's sampled x and y, showing 0 for parts with no
		// such track.
		String curx = data.containsKey(getPart() + "x") ? "" + Public.grid(data.get(getPart() + "x"), .01, 0) / 100d
				: "0";
		Tran.drawOutlinedText(g, 100, 110, "Selection X Position " + curx, 1, Color.black, Color.white);
		String cury = data.containsKey(getPart() + "y") ? "" + Public.grid(data.get(getPart() + "y"), .01, 0) / 100d
				: "0";
		Tran.drawOutlinedText(g, 100, 170, "Selection Y Position " + cury, 1, Color.black, Color.white);
		String curr = data.containsKey(getPart() + "rot") ? "" + data.get(getPart() + "rot") : "0";
		Tran.drawOutlinedText(g, 100, 230, "Selection Rotation " + curr, 1, Color.black, Color.white);

		Tran.drawOutlinedText(g, 1170, 230, "Keyframe position", 1, Color.black, Color.white);
		Tran.drawOutlinedText(g, 1170, 290,
				"Keyframe value "
						+ (getByTime((int) selectionIndex) != null
								? Public.grid(getByTime((int) selectionIndex).getVal(), .1, 0) / 10d
								: ""),
				1, Color.black, Color.white);
		// Without a keyframe at the selection, the label shows the slider's own value, which
		// already carries the one-step offset of the stored type.
		Tran.drawOutlinedText(g, 1170, 380,
				"Keyframe type "
						+ (getByTime((int) selectionIndex) != null ? keytypes[getByTime((int) selectionIndex).type + 1]
								: keytypes[keyType.getValue()]),
				1, Color.black, Color.white);
		Tran.drawOutlinedText(g, 1170, 450,
				"Keyframe easing "
						+ (getByTime((int) selectionIndex) != null ? keyeasings[getByTime((int) selectionIndex).easing]
								: keyeasings[keyEasing.getValue()]),
				1, Color.black, Color.white);

		Tran.TEXT_MODE = 0;

		keyCreate.render(g);
		keyDelete.render(g);
		if (removing) {
			g.setColor(Color.black);
			g.drawString("Are you sure?", 1120, 110);
			keyConfirm.render(g);
			keyDeny.render(g);
		}
		keyType.render(g);
		keyEasing.render(g);
		head.render(g);
		rarm.render(g);
		rfarm.render(g);
		larm.render(g);
		lfarm.render(g);
		rhand.render(g);
		lhand.render(g);
		body.render(g);
		rleg.render(g);
		rfleg.render(g);
		lleg.render(g);
		lfleg.render(g);
		rshoe.render(g);
		lshoe.render(g);
		int s = 4;
		g.setColor(Color.black);
		g.drawRect(640 - 27 * s * 2, 250 - 27 * s * 2, 108 * s, 108 * s);
		g.drawRect(640 - 27 * s * 2, 250 - 27 * s * 2 + 77 * s, 108 * s, 1);
		g.drawImage(SmartCostume.getPose(data), 640 - (27 * s) * 2, 250 - (27 * s) * 2, 108 * s, 108 * s, null);

		// F1 adds a debug readout of frame and tick rates and JVM memory, converted to megabytes
		// by dividing by one million.
		if (game.getKeyManager().f1) {
			Tran.drawOutlinedText(g, 0, 20, "FPS: " + game.getGame().fullRens, 1, Color.black, Color.white);
			Tran.drawOutlinedText(g, 0, 40, "TPS: " + game.getGame().fullTicks, 1, Color.black, Color.white);
			Tran.drawOutlinedText(g, 0, 60, "Used: "
					+ (100 * Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory()) + "% ("
					+ (Runtime.getRuntime().totalMemory() / 1000000) + "M of "
					+ (Runtime.getRuntime().maxMemory() / 1000000) + "M : "
					+ (Runtime.getRuntime().freeMemory() / 1000000) + "M left)", 1, Color.black, Color.white);
		}
		animationSpeed.render(g);
		if (playing)
			pause.render(g);
		else
			play.render(g);
		Tran.TEXT_MODE = 2;
		Tran.drawOutlinedText(g, 640, 420, "Animation Speed\n" + animationSpeed.getWholeValue(), 1, Color.black,
				Color.white);
		Tran.TEXT_MODE = 0;
	}

	double radians = 0;

	/**
	 * Recovers the part name from the selected row by stripping track suffixes in this order.
	 * Removing y also hits the name body, so bod is turned back into body: bodyrot becomes body,
	 * then bod, then body again. Root rows give an empty part for x and y, and blinking stays
	 * unchanged.
	 */
	private String getPart() {
		return framename.get(yselection).replaceAll("ontop", "").replaceAll("rot", "").replaceAll("cropx", "")
				.replaceAll("cropy", "").replaceAll("x", "").replaceAll("y", "").replaceAll("bod", "body")
				.replaceAll("width", "").replaceAll("cropw", "").replaceAll("croph", "");
	}

	/**
	 * Builds the unzoomed timeline grid: one 100-pixel column per time unit from 0 to
	 * animationLength, each the six-cell strip shifted up by yt modulo 40 so rows scroll smoothly;
	 * with yt 90 the strip starts at y -10. The column under the playhead uses the yellow strip,
	 * and the local index shadows the field, hence this.index.
	 */
	private BufferedImage drawTimelineCells() {
		BufferedImage out = new BufferedImage((int) ((100d * animationLength) + 100), 180, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g = out.createGraphics();
		g.setColor(Color.black);
		for (int x = 0; x < out.getWidth(); x += 100) {
			int index = x / 100;
			if (index <= animationLength) {
				if (index == (int) this.index)
					g.drawImage(bselected, x, (int) (-yt % 40d), 100, unlocked.getHeight(), null);
				else
					g.drawImage(unlocked, x, (int) (-yt % 40d), 100, unlocked.getHeight(), null);
			} else
				break;
		}

		g.dispose();
		out.flush();
		return out;
	}

	/**
	 * Track list for a row index into framename.
	 */
	ArrayList<KeyFrame> getFrames(int index) {
		return framedata.get(framename.get(index));
	}

	/**
	 * Refills data with every track sampled at the playhead by KeyFrame.getValue; render calls it
	 * each frame.
	 */
	public void setData() {
		if (data == null)
			data = new HashMap<String, Double>();
		else
			data.clear();
		for (String s : framedata.keySet()) {
			data.put(s, KeyFrame.getValue(framedata.get(s), index));
		}
	}
}
