/*
 * Drives MainActivity under Robolectric and checks what the user would see and hear: the song
 * list, playback through the list and the play, next and previous buttons, the seek bar, the time
 * labels, back and the ads. Setup gives each stream a made-up length and keeps the player the
 * activity creates in mediaPlayer, so every test can inspect it. Clicks and looper idling drive
 * the activity, while awaitProgress waits in real time for the poller thread. Each test then
 * compares the player's state and the views.
 */
package com.syvidor.lolsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Starts MainActivity as a phone would, with Robolectric's player standing in for the phone's. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Filled in songs_urls order, so a stream's index is its track number; the media info provider
	 * relies on this through indexOf.
	 */
	private final List<DataSource> streams = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private MediaPlayer mediaPlayer;
	private ListView lv;
	private SeekBar sb;

	@Before
	public void start() {
		for (String url : new MainActivity().songs_urls) {
			streams.add(DataSource.toDataSource(url));
		}
		// Nothing is fetched: stream i lasts duration(i), and a new player has media info from the
		// start, as onCreate reads its duration before any track is chosen.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(duration(streams.indexOf(source)), 0));
		// The blank source is not in streams, so indexOf gives -1 and its length is duration(-1) =
		// 60000 ms. The field always holds the most recently created player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			mediaPlayer = player;
			shadow.doSetDataSource(DataSource.toDataSource("about:blank"));
		});
		// Must come before setInvalidStateBehavior, which needs the player that creation stored in
		// mediaPlayer.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// From here on, as on a phone, a call in the wrong state throws or puts the player in error.
		shadowOf(mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		lv = activity.findViewById(R.id.lv);
		sb = activity.findViewById(R.id.seekBar);
	}

	/**
	 * For example, track 5 lasts 66000 ms. Every track has its own length, so the bar's max tells
	 * tracks apart.
	 */
	private static int duration(int track) {
		return 61000 + 1000 * track;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * The shadow player's position follows this looper clock, so idling 5000 ms moves a started
	 * track on by 5000 ms.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Gives the resource the button's background was loaded from, which is compared with
	 * ic_media_play or ic_media_pause.
	 */
	private int playIcon() {
		return shadowOf(activity.findViewById(R.id.imageButton_play).getBackground()).getCreatedFromResId();
	}

	/** The poller runs on real time, so its progress is awaited for up to 3 s. */
	private void awaitProgress(int position) throws InterruptedException {
		// Checks every 20 ms; after 3000 ms the loop stops and the final assertEquals reports the
		// mismatch.
		long deadline = System.currentTimeMillis() + 3000;
		while (sb.getProgress() != position && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertEquals(position, sb.getProgress());
	}

	private void assertPlaying(int track) {
		assertEquals(State.STARTED, shadowOf(mediaPlayer).getState());
		assertEquals(streams.get(track), shadowOf(mediaPlayer).getDataSource());
		assertEquals(duration(track), sb.getMax());
		assertEquals(activity.milliSecondsToTimer(duration(track)), text(R.id.textViewDuration));
		assertEquals(activity.songs_name[track], text(R.id.name));
	}

	@Test
	public void launchListsTheSongsAndLoadsTheAds() {
		// There are 74 songs, indices 0 to 73.
		assertEquals(74, lv.getCount());
		for (int i = 0; i < 74; i++) {
			TextView row = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tx);
			assertEquals(activity.songs_name[i], row.getText().toString());
		}
		assertEquals("", text(R.id.textViewDuration));
		assertEquals("0:00", text(R.id.textViewCurrentTime));
		assertEquals(0, sb.getProgress());
		// The AdView here turns grey in loadAd, so a ColorDrawable background shows the banner was
		// loaded.
		assertTrue(activity.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void pickingASongPlaysIt() {
		lv.performItemClick(null, 5, 5);
		assertPlaying(5);
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		assertTrue(activity.updateSeekBar.isAlive());
		assertTrue(activity.mInterstitialAd.isLoaded());
		// The poller is started once only: starting it again would throw.
		lv.performItemClick(null, 6, 6);
		assertPlaying(6);
	}

	@Test
	public void nextPlaysTheFollowingTrackAndWrapsToTheFirst() {
		click(R.id.imageButton_next);
		assertPlaying(1);
		// Index 73 is the last track, so next from it must wrap round to 0.
		lv.performItemClick(null, 73, 73);
		click(R.id.imageButton_next);
		assertPlaying(0);
	}

	@Test
	public void previousPlaysTheTrackBeforeAndWrapsToTheLast() {
		// Starting from track 0, previous wraps to 73.
		click(R.id.imageButton_prev);
		assertPlaying(73);
		click(R.id.imageButton_prev);
		assertPlaying(72);
	}

	@Test
	public void playStartsTheFirstTrackAndResumesItWherePauseLeftIt() {
		click(R.id.imageButton_play);
		assertPlaying(0);
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		idle(5000);
		click(R.id.imageButton_play);
		assertEquals(State.PAUSED, shadowOf(mediaPlayer).getState());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		int position = mediaPlayer.getCurrentPosition();
		assertTrue(position >= 5000);
		idle(5000);
		click(R.id.imageButton_play);
		assertPlaying(0);
		// The second idle ran while paused, so the position did not move.
		assertEquals(position, mediaPlayer.getCurrentPosition());
	}

	@Test
	public void movingTheThumbSeeksThePlayer() {
		// Next plays without starting the poller, which would overwrite currentPosition.
		click(R.id.imageButton_next);
		// The label shows 0:42, from currentPosition, while the player seeks to the bar's 30000,
		// so the two values can be told apart.
		activity.currentPosition = 42000;
		sb.setProgress(30000);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(sb).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(sb);
		listener.onStopTrackingTouch(sb);
		assertEquals("0:42", text(R.id.textViewCurrentTime));
		// Runs posted work without moving the clock.
		idle(0);
		assertEquals(30000, mediaPlayer.getCurrentPosition());
	}

	@Test
	public void whilePlayingThePollerMovesTheBarAndTheTimerTheLabel() throws InterruptedException {
		// The poller follows the next track after the first one has ended.
		lv.performItemClick(null, 0, 0);
		// Idling the whole 61000 ms of track 0 lets it end, and the bar must still reach that end.
		idle(duration(0));
		awaitProgress(duration(0));
		lv.performItemClick(null, 2, 2);
		idle(3000);
		// Paused, the player's position stays where the poller and the timer must show it.
		click(R.id.imageButton_play);
		awaitProgress(mediaPlayer.getCurrentPosition());
		idle(1000);
		// 3000 ms played before the pause gives 0:03.
		assertEquals("0:03", text(R.id.textViewCurrentTime));
		controller.pause().stop().destroy();
		// Destroying the activity must end the poller thread.
		assertFalse(activity.updateSeekBar.isAlive());
	}

	@Test
	public void backStopsThePlayerAndTheTimerAndFinishes() {
		click(R.id.imageButton_next);
		activity.onBackPressed();
		assertEquals(State.STOPPED, shadowOf(mediaPlayer).getState());
		assertTrue(activity.isFinishing());
		// The label stays 0:00 after 2000 ms of idling, showing the timer no longer copies
		// currentPosition.
		activity.currentPosition = 9000;
		idle(2000);
		assertEquals("0:00", text(R.id.textViewCurrentTime));
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(mediaPlayer).getState());
	}

	@Test
	public void milliSecondsToTimerShowsHoursOnlyWhenThereAreAndPadsSeconds() {
		assertEquals("1:05", activity.milliSecondsToTimer(65000));
		assertEquals("12:34", activity.milliSecondsToTimer(754000));
		// 3725000 ms is 1 h 2 min 5 s. Minutes stay unpadded even when hours are shown.
		assertEquals("1:2:05", activity.milliSecondsToTimer(3725000));
	}

	@Test
	public void aStreamThatCannotBeOpenedLeavesTheAppUsable() {
		// Opening tracks 0 and 4 throws, so both play, which starts track 0, and picking 4 fail.
		ShadowMediaPlayer.addException(streams.get(0), new IOException("unreachable"));
		ShadowMediaPlayer.addException(streams.get(4), new IOException("unreachable"));
		click(R.id.imageButton_play);
		lv.performItemClick(null, 4, 4);
		assertFalse(mediaPlayer.isPlaying());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		assertEquals("", text(R.id.textViewDuration));
		// A working stream still plays normally after the failures.
		lv.performItemClick(null, 5, 5);
		assertPlaying(5);
	}
}
