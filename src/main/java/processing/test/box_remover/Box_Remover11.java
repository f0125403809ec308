/*
 * A Processing sketch for Android in which squares slide in from the screen edges and the player
 * taps them away before any of them leaves the screen. Each frame, draw reads a set of boolean
 * flags (menu, start, pause, dod and the nytlevel flags) to choose between the start, pause and
 * death screens and the game itself. Taps are found by reading the pixel colour under the finger
 * with get(), so every square and button is filled with its own grey or blue value. Clearing all
 * squares raises the level, adds a square and raises the speed bonus, then waits for a tap before
 * tegnfirkanter rebuilds the arrays. An ad banner is added at the bottom in onCreate, and its
 * height, pladsforneden, bounds the play area.
 */
package processing.test.box_remover;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import processing.core.PApplet;
import processing.core.PFont;

public class Box_Remover11 extends PApplet {



/**
 * One moving square of the enclosing sketch. It uses the sketch's rect, width and height, and on
 * leaving the screen it sets the sketch's death flags.
 */
class firkant{  //klasse til at styre firkanterne
  float xstart, ystart,fartx,farty;
  int storelsef, antalf;
   
  firkant(float startf1, float startf2, int firkantstorelse, float xfart, float yfart){
    xstart = startf1; //x-pos starter
    ystart = startf2; //y-pos starter
    storelsef = firkantstorelse; //længe og bredde af firkant
    fartx = xfart; //hastighed x aksen
    farty = yfart; //hastighed y aksen
  }
  /**
   * The caller sets the fill first, since that colour is what the tap test in draw matches.
   */
  public void tegn(){
    rect(xstart, ystart, storelsef, storelsef);      
  }
  /**
   * Moves one velocity step per frame. lastTime is reset at death so that deadskerm's 1500 ms
   * button delay counts from this moment.
   */
  public void beveg(){
    xstart+=fartx;
    ystart+=farty;
           
        
    // The square has fully left on the left once x is below minus its side. With side 125, x =
    // -126 kills, while x = -100 does not.
    if(xstart < 0- storelsef || xstart > width){  //dør når forlader skærmen
      dod = true;
      lastTime = millis();
      start = false;
    }
    // The lower limit is the top of the banner strip, not the screen bottom.
    if(ystart+storelsef < 0 ||ystart > height-pladsforneden){
      dod = true;
      lastTime = millis();
      start = false;
    }
   
  }
 
}      




int antalfirkanter = 1;  // starter med en firkant
/**
 * Side length of every normal square, also used as the margin from the edges when picking spawn
 * positions.
 */
int firkantlogb = 125; // pixels fra siden
boolean superfirkant = false; 
/**
 * Height of the ad banner in pixels, set in onCreate.
 */
int pladsforneden;

/**
 * Three parallel arrays indexed by square number, each of length antalfirkanter. An entry of
 * fjernfirkanter that is true means the square is still in play.
 */
firkant[] firkanter = new firkant[antalfirkanter];  //array af firkanter
boolean[] fjernfirkanter = new boolean[antalfirkanter];
int[] firkantFarver = new int[antalfirkanter];
/**
 * score is the running total. score2 counts squares cleared in the current level and is compared
 * with antalfirkanter.
 */
int score = 0;
int score2 = 0;
int level = 1;
/**
 * Added to the upper speed limit when spawning, growing by extrafartkonstant per level. At level 3
 * it is 0.1, so the limit for horizontal speed is 6.1.
 */
float extrafart = 0;
float extrafartkonstant = 0.05f;
/**
 * tid is the number of milliseconds since lastTime. Several screens reset lastTime to restart that
 * count.
 */
long lastTime = 0L;
long tid = 0L;
int highScore; 
PFont myFont;
/**
 * Scratch spawn values: x, y, xfart and yfart for normal squares, and the s-suffixed ones for the
 * blue bonus square.
 */
float x,y,xfart,yfart,xs,ys,xfarts,yfarts;
boolean dod = false;
/**
 * nytlevel means the squares must be built, nytlevel2 means a finished level is waiting for a tap,
 * and nytlevel3 means the arrays must be resized first.
 */
boolean nytlevel=true;
boolean nytlevel2= false;
boolean nytlevel3 = false;
boolean menu = true;
boolean start = false;
boolean settings = false;
boolean pause = false;
boolean pause2 = false;
  

public void setup() {
  orientation(PORTRAIT);
  noStroke();

  // If no saved score can be read, highScore stays 0.
  loadScore();
  lastTime = millis();
}
//-------------------------------------------------------------------------------------------------------------

public void draw() {
  // Measured once at the start of the frame, so the screens below all see the same value.
  tid = millis() - lastTime;
  if(menu)
    startskerm();
  if(pause)
    pauseskerm();
  if(dod)
    deadskerm();
  
  println(tid);
  println(start);
  
  // The game frame. Several screens can draw in one frame because each of these checks is
  // separate.
  if(start){
    background(0);
    //score format
    myFont = createFont("Calibri", 32);
    
    tekst();
   
    tegnfirkanter(); // tegner firkantene
    
    rectMode(CORNER);
    pauseknap();
    // The pause tap is found by reading the pixel colour: 2 and 254 are the pause button's fills,
    // and only the strip of banner height just above the banner is checked.
    if(mouseY > height - 2*pladsforneden && (get(mouseX,mouseY) == color(2) || get(mouseX,mouseY) == color(254)) && mousePressed){
      start = false;
      pause = true;
    }
     
    // Every 10 s a blue bonus square is spawned from the top or bottom. A new spawn replaces a
    // bonus square that is still moving.
    if(nytlevel2 == false){  //kun hvis der ikke er nyt level så kommer der extra firkanter
      if(tid > 10000){ //laves hvert 10. sek
    
        // round of random(-1,1) gives -1, 0 or 1. On 0 nothing spawns and lastTime is not reset,
        // so the next frame tries again.
        int side  = round(random(-1,1));
        if (side==1){
          xs = random(0, width-firkantlogb);
          ys = height-firkantlogb;
          xfarts = random(-8,8);
          yfarts = random(-15, -5);
          lastTime = millis();
          superfirkant=true;
        }
        if (side==-1){
          xs = random(0, width-firkantlogb);
          ys = 0;
          xfarts = random(-8,8);
          yfarts = random(5,15); 
          lastTime = millis();
          superfirkant=true;
        }
      }
      if (superfirkant) tegnsuperfirkanter();
    }
    
  
  // Resetting lastTime while waiting keeps tid from passing 10 s, so no bonus square appears right
  // after the tap.
  if(nytlevel2 == true){
    if(tid > 10000){
      lastTime = millis(); 
    }
    nytlevel();
  }
  // Level end. For example, at level 2 with two squares, clearing both makes level 3 with three
  // squares and a speed bonus of 0.1, then waits for a tap.
  if(score2 == antalfirkanter ){
    nytlevel2 = true;  //så denne ikke virker
    level++;
    antalfirkanter++;
    extrafart = extrafart + extrafartkonstant;
    score2 = 0;
    nytlevel3 = true;
  }
  
  
  // A square is drawn before it moves, so the hit test below reads this frame's drawn position.
  for (int i =0;  i < firkanter.length; i++){ // tegner de enkelte firkanter efter at ID
    if (fjernfirkanter[i]==true){  //går kun ind hvis fjernfirkanter er true
      fill(firkantFarver[i]);
      firkanter[i].tegn();            
      firkanter[i].beveg();  
    }
  }
    
  
  
  
  // mousePressed is not checked here, so mouseX and mouseY keep the last touch point. A square
  // that moves under that point is still removed. A removed square is no longer drawn, so it
  // cannot score twice.
  for (int i =0;  i < firkanter.length; i++){  //når man trykker fjernes firkant og score lægges til
    if (pause == false ){
        if(get(mouseX, mouseY)== color(firkantFarver[i])){ //hvis rigtig firkant
        score++; //fortælleren
        score2++;
        fjernfirkanter[i] = false; // fjerne firkant
      }
    }   
  }
  
  
}  
}
//-------------------------------------------------------------------------------------------------------------

public void mousePressed(){
  // Pure black or white is the game background and text. A tap there clears pause2 before the
  // check below, so that the same tap can start a waiting level.
  if( get(mouseX, mouseY)== color(0) || get(mouseX, mouseY)== color(255))
    pause2 = false;
    
  // A tap in the play area above the pause strip starts a waiting level. pause2 keeps the RESUME tap
  // from also counting as that start.
  if( mouseY < height - 2*pladsforneden && pause2 == false && nytlevel2 ==true ){ //så force stop kun virkera ikke under nyt level
    nytlevel = true;  // til at tegne nye firkanter
    nytlevel2 = false;// forcestopper det nordmal
  }
}


/**
 * Builds the squares for a level once, when nytlevel is set, and resizes the arrays first when
 * nytlevel3 is set.
 */
public void tegnfirkanter(){//----------------------------------------------------------------------------------
  
  
   
   if(nytlevel == true){
     if(nytlevel3 == true){  //lave nye arrays der er tilpasset antalfirkanter
      firkanter = null;
      fjernfirkanter = null;
      firkantFarver = null;
      
      fjernfirkanter = new boolean[antalfirkanter];
      firkantFarver = new int[antalfirkanter];  
      firkanter = new firkant[antalfirkanter];
      nytlevel3 = false;
     }
     
    for (int i =0;  i < firkantFarver.length; i++){// sætter farven
      // Greys 253, 252 and so on give each square its own colour for the tap test, staying below
      // the 254 and 255 used by the pause icon and the score text.
      firkantFarver[i] = color(253-i);
    }
      
    for (int i =0;  i < fjernfirkanter.length; i++){
      fjernfirkanter[i]= true;  //sætter alle firkanter som true
     
    } 
    rectMode(CORNER);
    // The spawn edge depends on the index. With 4 squares, indexes 0 to 3 go to the left, right,
    // top and bottom. When conditions overlap, the later branch wins: with one square both the top
    // and bottom tests match, so it starts at the bottom.
    for (int i =0; i < antalfirkanter; i++) { //hele principet er at genskabe alt hvis antalfirkanter ændre sig
      
      if(i< antalfirkanter/4){ //fart fra venstre
       x = 0;
       // Keeps the square between the top margin and the banner.
       y = random(firkantlogb, height-firkantlogb-pladsforneden);
       xfart = random(1, 6+extrafart);
       yfart = 0;
      }
       
       
      if(i>antalfirkanter/4-1 && i <antalfirkanter/2){//fart fra højre
      x = width-firkantlogb;
      y = random(firkantlogb, height-firkantlogb-pladsforneden);
      xfart = random(-6-extrafart,-1);
      yfart = 0;
      }
       
      if(i>antalfirkanter/2-1 && i <antalfirkanter*0.75f){ // fart oppefra
      y = firkantlogb;
      x = random(0, width-firkantlogb);
      xfart = 0;
      yfart = random(1, 4+extrafart);
      }
      
      if(i>antalfirkanter*0.75f-1 && i <antalfirkanter){ // fart nefra
        y = height-pladsforneden-firkantlogb;
        x = random(0, width-firkantlogb);
        xfart = 0;
        yfart = random(-4-extrafart, -1);
      }
      
      
      firkanter[i] = new firkant(x,y,firkantlogb,xfart,yfart);//projektation
      // The outer if is only checked on entry, so clearing the flag here does not cut the loop
      // short.
      nytlevel = false; // firkanterne for dette level er lavet
    } 
  }
}

//-------------------------------------------------------------------------------------------------------------
public void onCreate(Bundle savedInstanceState)
{
  // The banner layout is aligned to the bottom and added on top of the sketch's own view.
  super.onCreate(savedInstanceState);

  Window window = getActivity().getWindow();
  RelativeLayout adsLayout = new RelativeLayout(getActivity());
  RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
  adsLayout.setGravity(Gravity.BOTTOM);
  
  AdView adView = new AdView(getActivity());
  adView.setAdSize(AdSize.SMART_BANNER);
  adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

  adsLayout.addView(adView);
  AdRequest newAdReq=new AdRequest.Builder().build();
  adView.loadAd(newAdReq);
  window.addContentView(adsLayout, lp3);
  // Banner height, used to keep squares and the pause button above the banner.
  pladsforneden = AdSize.SMART_BANNER.getHeightInPixels(getActivity());
}

//-------------------------------------------------------------------------------------------------------------
public  void saveScore() {   
  String[] list = { str(highScore) };
  // Writes the high score as a single line.
  saveStrings("\\sdcard\\highScore.txt", list);
}
//-------------------------------------------------------------------------------------------------------------
public void loadScore() {
  try{
    // When the file cannot be read, loadStrings gives null and items[0] throws the caught
    // NullPointerException.
    String[] items = loadStrings("\\sdcard\\highScore.txt");
    highScore = PApplet.parseInt(items[0]);
  }
  catch(NullPointerException e ){
    println("lortet virker ikke");
  }
}
//-------------------------------------------------------------------------------------------------------------
public void tekst(){  
  textAlign(CENTER);
  // Text size scales with screen width: on a 1080 px wide screen it is 100.
  textSize(width/10.8f);
  fill(255);
  text("SCORE: "+score, width/2, height*0.052f);
}
//-------------------------------------------------------------------------------------------------------------
public void pauseknap(){
  // The sizes are fixed pixels. On a 1080 px wide screen the dark box starts at x 850. Its fill
  // values 2 and 254 are the ones the tap test in draw looks for.
  int pauseknaplongde =200;
  int pauseknapbrede = 130;
  int pausestartx=width-180-50;
  int pausestarty=height-pladsforneden-155;
  fill(2);
  rect(pausestartx, pausestarty,pauseknaplongde, pauseknapbrede);
  fill(254);
  // The two bars start 50 and 115 pixels into the box.
  rect(pausestartx+100- pauseknaplongde/4,pausestarty+20, 35,pauseknapbrede-45);
  rect(pausestartx+100+15,pausestarty+20, 35,pauseknapbrede-45);
}
//-------------------------------------------------------------------------------------------------------------
public void nytlevel(){
  // Uses whichever text size and alignment were set last.
  fill(255);
  text("TAP TO",width/2, height*0.635f);
  text("START",width/2, height*0.6875f);
  text("LEVEL: "+level,width/2, height*0.739f);
}
//-------------------------------------------------------------------------------------------------------------
public void tegnsuperfirkanter(){
  int storelsefs = 100;
  fill(0,0,255);
  rect(xs,ys,storelsefs,storelsefs);
  xs = xs+xfarts;
  ys = ys+yfarts;
  
  // The hit test runs after the square is drawn, so the pixel under the finger can be blue in this
  // frame.
  if (get(mouseX,mouseY) == color(0,0,255)){
   score+=5;
   superfirkant=false;
  }
  //om den forlader skærmen
  if (xs < -storelsefs || xs + storelsefs > width) 
    superfirkant = false;
  if (ys + storelsefs < 0 || ys > height) 
    superfirkant = false;
}  
//-------------------------------------------------------------------------------------------------------------
public void startskerm(){
  background(1);
    fill(253);
    rectMode(CENTER);
    rect(width/2, height*0.494f, width*0.463f, height*0.083f);
    fill(255);
    textSize(width/4.5f);
    textAlign(CENTER);
    text("BOX", width/2, height*0.15625f);
    text("REMOVER", width/2, height*0.3125f);
    textSize(width/7.2f);
    textAlign(CENTER);
    fill(2);
    text("START", width/2, height*0.5208f);
    fill(255);
    text("HIGHSCORE", width/2, height*0.677f);
    text(highScore, width/2, height*0.7552f);
    if((get(mouseX,mouseY) == color(253)||get(mouseX,mouseY) == color(2)) && mousePressed ){
       menu = false;
       start = true;
    }
    // Keeps tid below about 10 s while on the menu, so play does not begin with a bonus square.
    if(tid > 10000) 
      lastTime = millis();
    rectMode(CORNER);
}
//-------------------------------------------------------------------------------------------------------------
public void pauseskerm(){
  background(0);
  rectMode(CENTER);
  fill(253);
  rect(width/2, height*0.546875f, width*0.55f, height*0.083f);
  fill(252);
  rect(width/2, height*0.677f, width*0.925f, height*0.083f);
  fill(254);
  textSize(width/3.6f);
  textAlign(CENTER);
  text("PAUSED", width/2, height*0.15625f);
  textSize(width/7.2f);
  textAlign(CENTER);
  fill(2);
  text("RESUME", width/2, height*0.5729f);
  fill(3);
  text("EXIT TO MENU", width/2, height*0.703125f);
  // pause2 is set so that the RESUME tap does not also start a waiting level in mousePressed.
  if((get(mouseX,mouseY) == color(253)||get(mouseX,mouseY) == color(2)) && mousePressed){
    pause2 = true;
    start = true;
    pause = false;
  }
  if((get(mouseX,mouseY) == color(252)||get(mouseX,mouseY) == color(3)) && mousePressed){
    pause = false;
    start = false;
    // restart sets menu true as well. It is set again after the call.
    restart();
    menu = true; 
  }
  if(tid > 10000) 
      lastTime = millis();
  rectMode(CORNER);
   
}
//-------------------------------------------------------------------------------------------------------------
public void deadskerm(){
  // Saved only when the score beats the stored one.
  if (score>highScore){
    highScore= score;
    saveScore();
  }
  background(0);
  rectMode(CENTER);
  fill(253);
  rect(width/2, height*0.664f, width*0.6018f, height*0.083f);
  fill(252);
  rect(width/2, height*0.795f, width*0.9259f, height*0.083f);
  fill(255);
  textSize(width/3.6f);
  textAlign(CENTER);
  text("DEAD", width/2, height*0.156f);
  textSize(width/7.2f);
  textAlign(CENTER);
  text("LEVEL "+level, width/2, height*0.326f);
  text("SCORE "+score, width/2, height*0.416f);
  text("HIGHSCORE", width/2, height*0.51f);
  text(highScore, width/2, height*0.585f);
  fill(2);
  text("RESTART", width/2, height*0.69f);
  fill(3);
  text("EXIT TO MENU", width/2, height*0.82f);
  // Buttons are ignored for the first 1.5 s after death, counted from the lastTime set in beveg.
  if(tid > 1500){
    if((get(mouseX,mouseY) == color(253)||get(mouseX,mouseY) == color(2)) &&mousePressed){
      restart();
      // restart leaves menu true, so RESTART overrides it to go straight into play. EXIT keeps it
      // and returns to the start screen.
      menu = false;
      start = true;
    }
    if((get(mouseX,mouseY) == color(252)||get(mouseX,mouseY) == color(3)) && mousePressed) {
      restart();
    }
  }
  rectMode(CORNER);
}

/**
 * Returns every value to its level 1 state with one-element arrays. Because nytlevel is true and
 * nytlevel2 is false, the next game frame builds the first square without a tap prompt.
 */
public void restart(){
  antalfirkanter = 1;
  firkantlogb = 125;
  score = 0;
  score2 = 0;
  level = 1;
  extrafart = 0;
  extrafartkonstant = 0.05f;
  superfirkant = false;
  lastTime = 0L;
  tid = 0L;
  dod = false;
  nytlevel = true;
  nytlevel2 = false;
  nytlevel3 = false;
  menu = true;
  settings = false;
  pause = false;
  pause2 = false;
  
  firkanter = null; //array af firkanter
  fjernfirkanter = null;
  firkantFarver = null;

  
  fjernfirkanter = new boolean[antalfirkanter];
  firkantFarver = new int[antalfirkanter];
  firkanter = new firkant[antalfirkanter]; //firkanter array laves
  lastTime = millis();
}

public void settings() {  fullScreen(); }
/**
 * Starts the sketch by class name, passing any given arguments after it.
 */
static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "Box_Remover11" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
